/*
 * A screen view that lists cloud sensors for one organization, lets the user pick an organization,
 * filter by location and search by text, and is driven by a presenter. onFinishInflate injects the
 * fields, and onAttachedToWindow wires the search bar, toolbar, swipe refresh and list before
 * refresh() asks the presenter to initialize. The presenter answers through updateOrganizations,
 * replaceSensors, appendSensors and the error callbacks. Every visibility change goes through
 * display(State), which also records the current state that requestReload checks. The chosen
 * organization and location are stored in PersistenceManager so a later load can restore them.
 */
package pl.miberen.logger.ui.cloud.sensors

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import flow.Flow
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.cloud.sensors.CloudSensorsComponent
import pl.miberen.logger.di.application.activity.view.cloud.sensors.CloudSensorsModule
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.exhaustive
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.model.cloud.Organization
import pl.miberen.logger.ui.banner.NewAppBannerKey
import pl.miberen.logger.ui.cloud.sensors.dialogs.ChooseLocationDialog
import pl.miberen.logger.ui.cloud.sensors.utils.location.CloudLocationsAdapter
import pl.miberen.logger.ui.cloud.sensors.utils.location.LocationNode
import pl.miberen.logger.ui.cloud.sensors.utils.sensors.CloudSensorsAdapter
import pl.miberen.logger.ui.cloud.sensors.utils.sensors.SensorFilter
import pl.miberen.logger.ui.view.ProgressBar
import pl.miberen.logger.utils.action
import pl.miberen.logger.utils.afterTextChanged
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.getActivityComponent
import pl.miberen.logger.utils.hideKeyboard
import pl.miberen.logger.utils.onAllChildrenAttached
import pl.miberen.logger.utils.onItemSelected
import pl.miberen.logger.utils.replaceWithList

/**
 * Acts as the presenter's view, as the listener for sensor-list and location-dialog callbacks, and
 * as the app bar offset listener.
 */
class CloudSensorsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0,
) :
    LinearLayout(context, attributeSet, style), CloudSensorsContract.View, CloudSensorsContract.Listener,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Filled by injectFields during onFinishInflate, so reading any injected field earlier throws
     * an uninitialized-property error.
     */
    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var key: CloudSensorsKey

    @Inject
    lateinit var flowInstance: Flow

    @Inject
    lateinit var presenter: CloudSensorsContract.Presenter

    private val locationAdapter = CloudLocationsAdapter()
    internal val sensorsAdapter = CloudSensorsAdapter(this)
    /**
     * Built in the constructor from the activity resolved from the context, so this view must be
     * inflated inside that activity.
     */
    private val chooseLocationDialog = ChooseLocationDialog(getActivity(context), this)
    /**
     * Order matches the spinner rows, because refreshOrganizationsSpinner maps this list in place;
     * spinner positions are used directly as indices into it.
     */
    private val organizations = mutableListOf<Organization>()
    private var errorSnack: Snackbar? = null
    private var hierarchyItem: MenuItem? = null
    /**
     * Created on first use, which is the inject call in onFinishInflate.
     */
    internal val component: CloudSensorsComponent by lazy {
        context.getActivityComponent().plus(CloudSensorsModule(this))
    }
    /**
     * Until display is first called, this starting error value makes requestReload return without
     * doing anything.
     */
    private var state = State.ERROR_ORGANIZATION_FETCH

    // Child views of the inflated layout, looked up on each access
    private val swipe_recycler: SwipeRefreshLayout get() = findViewById(R.id.swipe_recycler)
    private val error: TextView get() = findViewById(R.id.error)
    private val progress_text: TextView get() = findViewById(R.id.progress_text)
    private val sensors_progress: ProgressBar get() = findViewById(R.id.sensors_progress)
    private val spinner: AppCompatSpinner get() = findViewById(R.id.spinner)
    private val cell_location: TextView get() = findViewById(R.id.cell_location)
    private val search_appbar: AppBarLayout get() = findViewById(R.id.search_appbar)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val search_bar_text_clear: AppCompatImageView get() = findViewById(R.id.search_bar_text_clear)
    private val search_bar_text: EditText get() = findViewById(R.id.search_bar_text)
    private val recycler: RecyclerView get() = findViewById(R.id.recycler)

    /**
     * Measures the text with the view's own paint and needs it to be strictly narrower than the
     * content width; before layout the width is 0, so nothing fits.
     */
    private fun checkIfTextFits(textView: TextView, text: String): Boolean {
        val rect = Rect()
        textView.paint.getTextBounds(text, 0, text.length, rect)
        return rect.width() < textView.width - textView.paddingLeft - textView.paddingRight
    }

    /**
     * Records the state and then sets every child's visibility from it, so one call fully redraws
     * the screen for that state.
     */
    private fun display(state: State) {
        this.state = state
        swipe_recycler.visibility = if (state == State.DATA) View.VISIBLE else View.GONE
        // Any old retry snackbar is dismissed first; only fetch errors create a new one below.
        errorSnack?.dismiss()
        error.visibility = if (state.isError()) View.VISIBLE else View.GONE
        progress_text.visibility = if (state.isProgress()) View.VISIBLE else View.GONE
        sensors_progress.visibility = if (state.isProgress()) View.VISIBLE else View.GONE
        // The organization spinner hides while everything loads and when no organization exists.
        spinner.visibility = if (state in listOf(
                State.PROGRESS_DATA,
                State.ERROR_NO_ORGANIZATIONS,
                State.ERROR_ORGANIZATION_FETCH,
            )
        ) View.GONE else View.VISIBLE
        cell_location.visibility = if (state == State.DATA) View.VISIBLE else View.GONE
        search_appbar.visibility = if (state in listOf(
                State.PROGRESS_SENSORS,
                State.ERROR_NO_SENSORS,
                State.DATA,
            )
        ) View.VISIBLE else View.GONE
        // The location menu item is only enabled once an organization's sensors are loading or
        // loaded; before the menu is prepared the item is null and this is skipped.
        hierarchyItem?.isEnabled = state in listOf(State.PROGRESS_SENSORS, State.ERROR_NO_SENSORS, State.DATA)
        when (state) {
            State.PROGRESS_DATA -> displayProgressText(R.string.cloud_progress_default)
            State.PROGRESS_SENSORS -> displayProgressText(R.string.cloud_sensors_fetching)
            State.ERROR_NO_ORGANIZATIONS -> displayErrorText(R.string.cloud_sensors_no_organizations)
            State.ERROR_NO_SENSORS -> displayErrorText(R.string.cloud_sensors_no_sensors)
            State.ERROR_SENSOR_FETCH,
            State.ERROR_LOCATION_FETCH,
            State.ERROR_ORGANIZATION_FETCH,
            -> displayErrorText(R.string.activity_details_error_text)
            State.DATA -> doNothing()
        }.exhaustive

        // Fetch errors get an indefinite snackbar whose retry runs refresh(), restarting from the
        // full data load.
        if (state.isFetchError()) {
            errorSnack =
                Snackbar.make(this, R.string.activity_details_error_snack_text, Snackbar.LENGTH_INDEFINITE)
                    .apply {
                        action(
                            R.string.all_dialog_retry,
                            ContextCompat.getColor(this@CloudSensorsView.context, R.color.colorPrimary),
                        ) {
                            refresh()
                        }
                    }

            errorSnack?.show()
        }
    }

    private fun displayErrorText(@StringRes stringId: Int) {
        error.text = context.getString(stringId)
    }

    private fun displayProgressText(@StringRes stringId: Int) {
        progress_text.text = context.getString(stringId)
    }

    /**
     * Builds the location label from the root down to the node and puts "..." in place of the
     * middle when it is too wide. For the path Plant/Hall/Line/Room with Room selected, it tries
     * "Plant/.../Room", then "Plant/.../Line/Room", then "Plant/.../Hall/Line/Room". It returns
     * the last form that fits, and "Plant/Hall/Line/Room" once the walk reaches the root. If even
     * "Plant/.../Room" is too wide, it returns ".../Room".
     */
    private fun getCellLocalizationText(node: LocationNode): String {
        val rootCellLocation = node.root.location.name
        var lowerCellLocations = "/${node.location.name}"
        // A root node that does not fit falls back to the root name alone.
        if (!checkIfTextFits(cell_location, "$rootCellLocation/..." + lowerCellLocations)) {
            return if (!node.isRoot) {
                "..." + lowerCellLocations
            } else {
                rootCellLocation
            }
        }
        // No parent means the node is the root, whose name alone is returned. A direct child of
        // the root skips the loop and becomes "Root/Child".
        var currentNode = node.parent ?: return rootCellLocation
        // The width check always includes "/...", so the full path is only returned if it would
        // fit with that extra text too.
        while (currentNode != node.root) {
            val extendedCellLocations = "/" + currentNode.location.name + lowerCellLocations
            if (!checkIfTextFits(cell_location, "$rootCellLocation/..." + extendedCellLocations)) {
                return "$rootCellLocation/..." + lowerCellLocations
            }
            // Every non-root node must lead up to the root through its parents, otherwise this
            // throws.
            currentNode = checkNotNull(currentNode.parent)
            lowerCellLocations = extendedCellLocations
        }
        return rootCellLocation + lowerCellLocations
    }

    /**
     * ArrayAdapter item ids equal positions, so the id is used as a list index; getOrNull returns
     * null for an index outside the list.
     */
    private fun getSelectedOrganization() = organizations.getOrNull(spinner.selectedItemId.toInt())

    private fun initActionBar() {
        getActivity(context).setSupportActionBar(toolbar)
        getActivity(context).supportActionBar?.setDisplayShowTitleEnabled(false)
        getActivity(context).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getActivity(context).supportActionBar?.setHomeAsUpIndicator(R.drawable.vd_menu)
    }

    /**
     * Debounces the search: each edit cancels the pending filter and schedules a new one 1000 ms
     * later. Pressing Done filters at once and cancels the pending run.
     */
    private fun initSearchBar() {
        search_bar_text_clear.setOnClickListener { search_bar_text.text.clear() }
        // Bound to the looper of the thread that calls this, the UI thread during attach, so the
        // filter runs there.
        val delayedTextChange = Handler()
        var delayedRunnable: Runnable? = null
        search_bar_text.afterTextChanged {
            delayedTextChange.removeCallbacks(delayedRunnable)
            val queryString = search_bar_text.text.toString()
            // INVISIBLE rather than GONE keeps the clear button's space, so the text field does
            // not shift while typing.
            search_bar_text_clear.visibility = if (queryString.isEmpty()) View.INVISIBLE else View.VISIBLE
            delayedRunnable = Runnable { sensorsAdapter.filterText(queryString) }
            delayedTextChange.postDelayed(delayedRunnable, 1000)
        }
        search_bar_text.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val queryString = search_bar_text.text.toString()
                sensorsAdapter.filterText(queryString)
                delayedTextChange.removeCallbacks(delayedRunnable)
                context.hideKeyboard(search_bar_text)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun injectFields() {
        component.inject(this)
    }

    /**
     * Shows progress and empties the old label and list before storing the choice and fetching, so
     * nothing from the previous organization stays on screen.
     */
    private fun onOrganizationSelected(organization: Organization) {
        display(State.PROGRESS_SENSORS)
        cell_location.text = ""
        sensorsAdapter.clear()
        persistenceManager.selectOrganization(organization.id)
        presenter.fetchOrganizationSensors(organization)
    }

    private fun refresh() {
        display(State.PROGRESS_DATA)
        presenter.initialize()
    }

    /**
     * Each row shows the organization's full name, or its short name when the full name is null.
     */
    private fun refreshOrganizationsSpinner() {
        val adapter = ArrayAdapter(
            context,
            R.layout.item_spinner,
            organizations.map { if (it.fullName != null) it.fullName else it.name },
        )
        adapter.setDropDownViewResource(R.layout.item_cloud_dropdown)
        spinner.adapter = adapter
    }

    /**
     * Restores the stored organization. A missing id, or an id not in the list, selects index 0;
     * if the stored id matches the third entry, index 2 is selected. The list must not be empty,
     * since organizations[idx] would throw.
     */
    private fun selectInitialOrganization() {
        val idx = persistenceManager.selectedOrganizationId
            ?.let { selectedOrganizationId -> organizations.indexOfFirst { it.id == selectedOrganizationId } }
            ?.let { if (it == -1) 0 else it }
            ?: 0
        // No animation is used, and the selection is made before updateOrganizations attaches the
        // item-selected listener.
        spinner.setSelection(idx, false)
        presenter.fetchOrganizationSensors(organizations[idx])
    }

    /**
     * Adds a further page to the list without changing the screen state.
     */
    override fun appendSensors(sensors: List<Pair<Sensor, CloudSensorDetails>>, isLastPage: Boolean) {
        sensorsAdapter.addNewSensors(sensors, isLastPage)
    }

    override fun displayLocationError() {
        display(State.ERROR_LOCATION_FETCH)
    }

    override fun displayOrganizationError() {
        display(State.ERROR_ORGANIZATION_FETCH)
    }

    override fun displaySensorError() {
        display(State.ERROR_SENSOR_FETCH)
    }

    /**
     * Until the new-app banner has been shown, this navigates to it and skips all setup, including
     * the first refresh.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        if (!getActivity(this).hasShownAppBanner) {
            flowInstance.set(NewAppBannerKey())
            return
        }
        initSearchBar()
        initActionBar()
        // A query already in the field, for example restored text, keeps the search bar expanded
        // without animation.
        onAllChildrenAttached {
            if (search_bar_text.text.toString().isNotEmpty()) {
                search_appbar.setExpanded(true, false)
            }
        }
        swipe_recycler.setOnRefreshListener {
            // The pull indicator stops at once because display shows its own progress views.
            swipe_recycler.isRefreshing = false
            refresh()
        }
        search_appbar.addOnOffsetChangedListener(this)
        recycler.adapter = sensorsAdapter
        recycler.layoutManager = LinearLayoutManager(context)
        refresh()
    }

    /**
     * No menu is inflated while the location dialog is open.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (chooseLocationDialog.isShowing) {
            return true
        }
        getActivity(context).menuInflater.inflate(R.menu.cloud_sensors, menu)
        return true
    }

    /**
     * Stops the presenter and removes the snackbar and offset listener added on attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.finalize()
        errorSnack?.dismiss()
        search_appbar.removeOnOffsetChangedListener(this)
    }

    /**
     * An empty result counts as "no sensors" only on the last page; otherwise more pages may still
     * fill the list.
     */
    override fun onFiltered(isEmpty: Boolean, isLastPage: Boolean) {
        if (isEmpty && isLastPage) {
            display(State.ERROR_NO_SENSORS)
        } else {
            display(State.DATA)
        }
    }

    /**
     * Injection happens here, before attach, because onAttachedToWindow already uses the injected
     * presenter and flow.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        injectFields()
    }

    /**
     * Stores the location, narrows the list to that node and rewrites the label; replaceSensors
     * reuses this for the preselected node.
     */
    override fun onLocationSelected(node: LocationNode) {
        persistenceManager.selectLocation(node.location.id)
        sensorsAdapter.filter(node)
        cell_location.text = getCellLocalizationText(node)
    }

    override fun onNoOrganizationsAssigned() {
        display(State.ERROR_NO_ORGANIZATIONS)
    }

    /**
     * Pull-to-refresh works only when the app bar is fully expanded, with an offset of 0, so
     * dragging the list does not also trigger a refresh mid-collapse.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        swipe_recycler.isEnabled = offset == 0
    }

    /**
     * Returns true for every item, so no item reaches other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> getActivity(context).openDrawer()
            R.id.hierarchy -> {
                // With no organizations there is no location tree, so a toast is shown instead of
                // the dialog.
                if (organizations.isEmpty()) {
                    Toast.makeText(context, R.string.cloud_no_locations_toast, Toast.LENGTH_SHORT).show()
                } else {
                    chooseLocationDialog.show()
                }
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (chooseLocationDialog.isShowing) {
            return true
        }
        // The item is kept so display can enable or disable it on later state changes.
        hierarchyItem = menu.findItem(R.id.hierarchy)
        val icon = VectorDrawableCompat.create(context.resources, R.drawable.vd_hierarchy, context.theme)
            ?.apply {
                setTint(ContextCompat.getColor(context, R.color.toolbar_icons_color))
            }
        hierarchyItem?.icon = icon
        return true
    }

    /**
     * Clicks are ignored when no organization matches the spinner selection.
     */
    override fun onSensorClicked(sensor: Sensor, details: CloudSensorDetails) {
        getSelectedOrganization()?.let { organization ->
            presenter.redirectToSensorDetails(
                details.id,
                sensor.name,
                sensor.address,
                organization.id,
            )
        }
    }

    override fun refreshSensors(devices: List<Pair<Sensor, CloudSensorDetails>>) {
        sensorsAdapter.refreshSensors(devices)
    }

    /**
     * A null root keeps the current location tree and a null selected node keeps the current
     * filter. The state becomes DATA before the adapter update, which may then move it on through
     * onFiltered.
     */
    override fun replaceSensors(
        rootNode: LocationNode?,
        selectedNode: LocationNode?,
        sensors: List<Pair<Sensor, CloudSensorDetails>>,
        isLastPage: Boolean,
    ) {
        display(State.DATA)
        sensorsAdapter.update(sensors, isLastPage)
        rootNode?.let {
            locationAdapter.update(it)
            chooseLocationDialog.update(it)
        }
        selectedNode?.let {
            onLocationSelected(it)
            chooseLocationDialog.select(it)
        }
    }

    /**
     * Reload requests are dropped in every error state except ERROR_NO_SENSORS, so a reload can
     * still bring sensors back after an empty result.
     */
    override fun requestReload(sensorFilter: SensorFilter, forceReload: Boolean) {
        if (state in listOf(
                State.ERROR_LOCATION_FETCH,
                State.ERROR_ORGANIZATION_FETCH,
                State.ERROR_NO_ORGANIZATIONS,
                State.ERROR_SENSOR_FETCH,
            )
        ) {
            return
        }
        display(State.PROGRESS_SENSORS)
        getSelectedOrganization()?.let { organization ->
            presenter.requestReload(organization.id, sensorFilter, forceReload)
        }
    }

    /**
     * Replaces the list, rebuilds the spinner and loads the initial organization, then listens for
     * later user choices.
     */
    override fun updateOrganizations(newOrganizations: List<Organization>) {
        organizations.replaceWithList(newOrganizations)
        refreshOrganizationsSpinner()
        selectInitialOrganization()
        spinner.onItemSelected {
            onOrganizationSelected(organizations[it])
        }
    }

    /**
     * ERROR_NO_SENSORS and ERROR_NO_ORGANIZATIONS count as errors for the error text, but only the
     * three fetch failures count as fetch errors that get the retry snackbar.
     */
    enum class State {
        PROGRESS_DATA, PROGRESS_SENSORS, ERROR_LOCATION_FETCH, ERROR_ORGANIZATION_FETCH, ERROR_SENSOR_FETCH, ERROR_NO_ORGANIZATIONS, ERROR_NO_SENSORS, DATA;

        fun isError() = this in listOf(
            ERROR_NO_SENSORS,
            ERROR_NO_ORGANIZATIONS,
            ERROR_LOCATION_FETCH,
            ERROR_ORGANIZATION_FETCH,
            ERROR_SENSOR_FETCH,
        )

        fun isFetchError() = this in listOf(
            ERROR_LOCATION_FETCH,
            ERROR_ORGANIZATION_FETCH,
            ERROR_SENSOR_FETCH,
        )

        fun isProgress() = this in listOf(PROGRESS_SENSORS, PROGRESS_DATA)
    }
}
