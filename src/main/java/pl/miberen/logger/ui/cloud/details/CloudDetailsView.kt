/*
 * A LinearLayout screen that shows a cloud sensor's details by switching a ViewFlipper between its
 * loading, error and content children. Dependencies are injected when the view is inflated. When
 * it is attached, it builds the menu manager, pager and toolbar, then asks the presenter to load.
 * The presenter's callbacks feed the pager adapter and choose the shown child through display.
 * Menu clicks go back through the presenter or trigger a refresh.
 */
package pl.miberen.logger.ui.cloud.details

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.cloud.details.CloudDetailsModule
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.ui.cloud.details.pages.CloudDetailsPagerAdapter
import pl.miberen.logger.ui.cloud.details.utils.CloudMenuManager
import pl.miberen.logger.utils.action
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.getActivityComponent
import pl.miberen.logger.utils.keepScreenOn
import pl.miberen.logger.utils.stopKeepScreenOn
import pl.miberen.logger.utils.ViewWithToolbar

import timber.log.Timber

class CloudDetailsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(context, attributeSet, style), CloudDetailsContract.View, ViewWithToolbar {

    /**
     * Supplies the toolbar's title and subtitle; it is injected in onFinishInflate, which must run
     * before onAttachedToWindow reads it.
     */
    @Inject
    lateinit var key: CloudDetailsKey

    @Inject
    lateinit var presenter: CloudDetailsContract.Presenter

    private lateinit var adapter: CloudDetailsPagerAdapter
    private lateinit var menuManager: CloudMenuManager
    /**
     * Holds the most recent error snackbar so it can be dismissed when another child is shown or
     * the view is detached.
     */
    private var errorSnack: Snackbar? = null

    /**
     * These child views are looked up with findViewById on every access rather than cached.
     */
    private val flipper: ViewFlipper
        get() = findViewById(R.id.flipper)

    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    private val viewpager: ViewPager
        get() = findViewById(R.id.viewpager)

    private val tabs: TabLayout
        get() = findViewById(R.id.tabs)

    private val progress_text: TextView
        get() = findViewById(R.id.progress_text)

    // Child indices of the flipper
    companion object {
        const val LOADING = 0
        const val ERROR = 1
        const val CONTENT = 2
    }

    /**
     * Every state change goes through here so the snackbar, screen-on flag, tabs and menu follow
     * the flipper. The child is set first because the manage helpers read flipper.displayedChild
     * back. menuManager must already exist, so this only works after onAttachedToWindow.
     */
    private fun display(childToDisplay: Int) {
        flipper.displayedChild = childToDisplay
        manageSnackBarVisibility()
        manageKeepScreenOn()
        manageTabVisibility()
        menuManager.onContentDisplayed(childToDisplay)
    }

    private fun displayErrorSnackBar() {
        // Each call builds a new indefinite snackbar and replaces errorSnack; its retry action
        // runs refresh.
        errorSnack = Snackbar.make(this, R.string.activity_details_error_snack_text, Snackbar.LENGTH_INDEFINITE).apply {
            action(R.string.all_dialog_retry, ContextCompat.getColor(this@CloudDetailsView.context, R.color.colorPrimary)) {
                refresh()
            }
            show()
        }
    }

    private fun handleMenuItemClick(item: MenuItem) {
        when (item.itemId) {
            android.R.id.home -> presenter.onBackPressed()
            R.id.refresh -> refresh()
            else -> doNothing()
        }
    }

    private fun initManagers() {
        menuManager = CloudMenuManager(context)
    }

    private fun initView() {
        initViewPager()
        context.getActivity().initActionBar(toolbar)
        updateToolbar()
    }

    private fun initViewPager() {
        adapter = CloudDetailsPagerAdapter(context.getActivity())
        viewpager.adapter = adapter
        // Opens on the second page (index 1); onConnected returns to the same page after each
        // load.
        viewpager.currentItem = 1
        tabs.setupWithViewPager(viewpager)
    }

    private fun injectFields() {
        context.getActivityComponent()
            .plus(CloudDetailsModule(this))
            .inject(this)
    }

    private fun isDisplayingDialog() = adapter.hasDialogDisplayed()

    // The screen is kept on only while loading
    private fun manageKeepScreenOn() {
        if (flipper.displayedChild != LOADING) {
            context.getActivity().stopKeepScreenOn()
        } else {
            context.getActivity().keepScreenOn()
        }
    }

    private fun manageSnackBarVisibility() {
        if (flipper.displayedChild == ERROR) {
            displayErrorSnackBar()
        } else {
            // The old reference is kept after dismissal, so later non-error displays dismiss it
            // again.
            errorSnack?.dismiss() ?: doNothing()
        }
    }

    private fun manageTabVisibility() {
        if (flipper.displayedChild == CONTENT) {
            tabs.visibility = View.VISIBLE
        } else {
            tabs.visibility = View.GONE
        }
    }

    private fun refresh() {
        // While loading, repeated refresh requests are ignored, so a second tap on the refresh
        // menu item during a load starts no second presenter.load call.
        if (flipper.displayedChild == LOADING) {
            return
        }
        display(LOADING)
        presenter.load()
    }

    private fun updateToolbar() {
        toolbar.title = key.name
        toolbar.subtitle = key.serial
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Layout previews skip setup, since injection never ran in edit mode (see
        // onFinishInflate).
        if (isInEditMode) return
        initManagers()
        initView()
        // Starts the first load. The presenter answers through onConnectStart and then onConnected
        // or onConnectError.
        presenter.load()
    }

    override fun onConnectError() {
        // The adapter learns of the failure before the flipper switches to the error child.
        adapter.onConnectError()
        display(ERROR)
    }

    override fun onConnectStart() {
        progress_text.text = context.getString(R.string.activity_details_progress_default)
    }

    override fun onConnected(sensor: Sensor, details: CloudSensorDetails) {
        adapter.onConnected(sensor, details)
        viewpager.setCurrentItem(1)
        display(CONTENT)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getActivity().menuInflater.inflate(R.menu.cloud_details, menu)
        // The menu's initial state depends on whether a pager page is currently showing a dialog.
        menuManager.initializeMenu(isDisplayingDialog(), menu)
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Tears down in reverse of setup: the presenter, then any snackbar, then the menu manager.
        presenter.finalize()
        errorSnack?.dismiss()
        menuManager.finalize()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        injectFields()
        Timber.i("CloudDetailsView inflated")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        handleMenuItemClick(item)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Menu state is derived from the currently shown flipper child; returning true keeps the
        // menu displayed.
        menuManager.prepareMenu(flipper.displayedChild)
        return true
    }
}
