/*
 * Shows the Bluetooth sensors the presenter finds by scanning, lets the user filter them by text,
 * and sends each tap to a dialog, a toast or the presenter according to the sensor's connectivity
 * and encryption state. Scan results arrive through onSensorScan and go into the adapter. While
 * the view is attached, a repeating loop prunes entries on the main thread and refreshes the count
 * subtitle and the switcher. onFinishInflate injects the fields that attach needs. Attaching
 * starts the loop, registers a Bluetooth state receiver and restarts the scan, and detaching
 * undoes all three only if attach got as far as starting the loop.
 */
package pl.miberen.logger.ui.sensors

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import android.widget.ViewSwitcher

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.github.angads25.filepicker.model.DialogConfigs
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar

import flow.Flow

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.sensors.SensorsComponent
import pl.miberen.logger.di.application.activity.view.sensors.SensorsModule
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.ui.banner.NewAppBannerKey
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitDialog
import pl.miberen.logger.ui.sensors.dialogs.encryption.key.set.SetKeyDialog
import pl.miberen.logger.ui.sensors.dialogs.encryption.key.set.SetKeyDialogListener
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsDialog
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsListener
import pl.miberen.logger.ui.sensors.utils.MainAdapter
import pl.miberen.logger.ui.sensors.utils.SdkExceptionHandler
import pl.miberen.logger.ui.sensors.utils.SensorClickListener
import pl.miberen.logger.utils.PermissionManager
import pl.miberen.logger.utils.SensorList
import pl.miberen.logger.utils.ViewWithToolbar
import pl.miberen.logger.utils.afterTextChanged
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.getActivityComponent
import pl.miberen.logger.utils.hideKeyboard
import pl.miberen.logger.utils.onAllChildrenAttached
import pl.miberen.logger.utils.shouldFirmwareBeUpdated
import pl.miberen.logger.utils.toast

/**
 * Acts as the presenter's view and as the listener for sensor rows, the set-key dialog and the
 * restore-defaults dialog, so results from all of them come back through the overrides below.
 */
class SensorsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, style: Int = 0
) : LinearLayout(context, attributeSet, style), SensorsContract.View, SensorClickListener, SetKeyDialogListener,
    RestoreDefaultsListener, ViewWithToolbar {

    @Inject
    lateinit var flowInstance: Flow

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var presenter: SensorsContract.Presenter

    @Inject
    lateinit var sdkExceptionHandler: SdkExceptionHandler

    /**
     * Choices in the bootloader dialog; UPDATE_FROM_FILE is added to the list only in power user
     * mode.
     */
    enum class BootloaderAction {
        EXIT,
        UPDATE,
        UPDATE_FROM_FILE
    }

    /**
     * Assigned only in onAttachedToWindow after the banner check, so whether it is initialized
     * tells onDetachedFromWindow if the scan, the loop and the receiver were started.
     */
    private lateinit var cleaner: Job
    /**
     * Lazy, so the same instance is both registered on attach and unregistered on detach.
     */
    private val receiver: BluetoothBroadcastReceiver by lazy {
        BluetoothBroadcastReceiver()
    }
    /**
     * Starts with no sensors and takes this view as its click listener, which is how row taps
     * reach onSensorClicked.
     */
    private val adapter: MainAdapter by lazy {
        MainAdapter(SensorList(ArrayList()), this)
    }

    /**
     * Built on first use from the activity's component plus a module that holds this view;
     * injectFields is its first use.
     */
    internal val component: SensorsComponent by lazy {
        context.getActivityComponent().plus(SensorsModule(this))
    }

    private fun initActionBar() {
        context.getActivity().setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        context.getActivity().supportActionBar?.setDisplayShowTitleEnabled(false)
        context.getActivity().supportActionBar?.setDisplayHomeAsUpEnabled(true)
        context.getActivity().supportActionBar?.setHomeAsUpIndicator(R.drawable.vd_menu)
    }

    private fun initRecyclerView() {
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(context)
        (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    private fun initSearchBar() {
        val searchBarText = findViewById<EditText>(R.id.search_bar_text)
        val searchBarTextClear = findViewById<AppCompatImageView>(R.id.search_bar_text_clear)
        searchBarTextClear.setOnClickListener { searchBarText.text.clear() }
        // Every edit refilters the adapter and recounts; the clear icon stays invisible while the
        // text is empty.
        searchBarText.afterTextChanged {
            val text = searchBarText.text.toString()
            searchBarTextClear.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
            adapter.filter(text)
            updateSensorCount()
        }
    }

    private fun injectFields() {
        component.inject(this)
    }

    /**
     * True only for MISSING_KEY and INVALID_KEY; every other status lets the tap go on to the
     * firmware check.
     */
    private fun requiresEncryptionKey(encryptionStatus: Sensor.EncryptionStatus) = encryptionStatus in listOf(
        Sensor.EncryptionStatus.MISSING_KEY, Sensor.EncryptionStatus.INVALID_KEY
    )

    private fun showBootloaderDialog(sensor: Sensor) {
        // Starts as EXIT to match the preselected index 0, so pressing OK without touching the
        // list runs EXIT.
        var selectedOption: BootloaderAction = BootloaderAction.EXIT
        val options = mutableListOf(
            BootloaderAction.EXIT to context.getString(R.string.bootloader_action_exit),
            BootloaderAction.UPDATE to context.getString(R.string.bootloader_action_update)
        )
        // The extra option is appended at index 2, so a list index i always maps to options[i].
        if (persistenceManager.isPowerUserMode) {
            options.add(
                BootloaderAction.UPDATE_FROM_FILE to context.getString(R.string.bootloader_action_update_from_file)
            )
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.bootloader_action_title)
            .setSingleChoiceItems(options.map { it.second }.toTypedArray(), 0
            ) { _, i ->
                selectedOption = options[i].first
            }
            .setPositiveButton(
                R.string.all_dialog_ok
            ) { dialog, _ ->
                when (selectedOption) {
                    BootloaderAction.EXIT -> showBootloaderExitDialog(sensor)
                    BootloaderAction.UPDATE -> presenter.updateBootloader(sensor)
                    BootloaderAction.UPDATE_FROM_FILE -> showFileSelectionDialog(sensor)
                }
                dialog.dismiss()
            }
            .setNegativeButton(
                R.string.all_dialog_cancel
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showBootloaderExitDialog(sensor: Sensor) {
        BootloaderExitDialog(getActivity(), sensor.address).show()
    }

    private fun showErrorSnack() {
        // A snackbar is anchored to this view, so nothing is shown once the view is detached.
        if (!isAttachedToWindow) return
        Snackbar.make(this, R.string.activity_main_error_text, Snackbar.LENGTH_INDEFINITE).apply {
            setActionTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            setAction(R.string.all_dialog_retry) {
                // Retry makes the switcher visible again after onError hid it, then starts a new
                // scan.
                findViewById<ViewSwitcher>(R.id.switcher).visibility = View.VISIBLE
                presenter.restartScan()
            }
        }.show()
    }

    private fun showFileSelectionDialog(sensor: Sensor) {
        val properties = DialogProperties()
        properties.selection_mode = DialogConfigs.SINGLE_MODE
        properties.selection_type = DialogConfigs.FILE_SELECT
        // The picker starts under /mnt, allows one file, and lists only zip files.
        properties.root = File("/mnt")
        properties.error_dir = File("/mnt")
        properties.offset = File("/mnt")
        properties.extensions = arrayOf("zip")
        val dialog = FilePickerDialog(context, properties)
        dialog.setTitle(R.string.bootloader_file_selection_title)
        dialog.setDialogSelectionListener {
            // For a name ending in firmware_1A_2B.zip the groups are 1A and 2B, which are decoded
            // as hex into hardware 26 and software 43.
            val versionRegex = """.*firmware_(.*?)_(.*?).zip""".toRegex()
            val match = versionRegex.find(it[0])
            // A failed match makes the !! throw, and a group that is not hex fails to decode; both
            // land in the catch, show the error toast and skip the presenter call.
            try {
                val (hardware, software) = match!!.destructured
                val hardwareVersion = Integer.decode("0x$hardware")
                val softwareVersion = Integer.decode("0x$software")
                // it.first() is the same path as it[0] that the regex matched.
                presenter.updateBootloader(sensor, SoftwareVersion(hardwareVersion, softwareVersion), it.first())
            } catch (e: Exception) {
                Toast.makeText(
                    context, R.string.bootloader_file_selection_error, Toast.LENGTH_SHORT
                ).show()
            }
        }
        dialog.show()
    }

    private fun showNotSupportedToast() {
        context.toast(R.string.activity_main_device_not_supported)
    }

    private fun showUpdateFirmwareDialog(sensor: Sensor) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.firmware_update_dialog_title)
        builder.setMessage(context.getString(R.string.firmware_update_dialog_message))
        // Declining the update still opens the sensor's details, while accepting goes to the
        // firmware update screen instead.
        builder.setNegativeButton(R.string.all_no) { dialog, _ ->
            dialog.dismiss()
            presenter.navigateToDetails(sensor)
        }
        builder.setPositiveButton(R.string.all_yes) { _, _ ->
            presenter.navigateToSensorFirmwareUpdate(sensor)
        }
        builder.show()
    }

    /**
     * Outside power user mode the subtitle is left as it is.
     */
    private fun updateSensorCount() {
        if (persistenceManager.isPowerUserMode) {
            findViewById<Toolbar>(R.id.toolbar).subtitle =
                context.getString(R.string.sensors_count).format(adapter.itemCount)
        }
    }

    /**
     * Child 0 is kept while there are items, and also while search text is present, so a filter
     * with no matches still shows child 0; child 1 is shown only with no items and an empty
     * search.
     */
    private fun updateSwitcher() {
        val switcher = findViewById<ViewSwitcher>(R.id.switcher)
        when {
            adapter.itemCount > 0 -> switcher.displayedChild = 0
            findViewById<EditText>(R.id.search_bar_text).text.isNotEmpty() -> switcher.displayedChild = 0
            else -> switcher.displayedChild = 1
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In layout preview nothing was injected, so everything after this is skipped.
        if (isInEditMode) return
        // Until the banner has been shown, the view navigates to it and returns before any setup,
        // leaving cleaner uninitialized so detach does no cleanup.
        if (!getActivity().hasShownAppBanner) {
            flowInstance.set(NewAppBannerKey())
            return
        }
        initRecyclerView()
        initSearchBar()
        initActionBar()
        // If search text is present once the children are attached, the search bar is expanded
        // without animation so the text is visible.
        onAllChildrenAttached {
            if (findViewById<EditText>(R.id.search_bar_text).text.toString().isNotEmpty()) {
                findViewById<AppBarLayout>(R.id.search_appbar).setExpanded(true, false)
            }
        }
        // The loop runs in GlobalScope, so only cancel() in onDetachedFromWindow stops it. The
        // first pass runs at once, and each pass posts the UI work to the main thread and then
        // waits. The wait is read again on every pass: 10 seconds normally, 5 minutes in power
        // user mode, so a mode change takes effect after the current wait ends.
        cleaner = GlobalScope.launch {
            while (isActive) {
                launch(Dispatchers.Main) {
                    adapter.removeMissing()
                    updateSensorCount()
                    updateSwitcher()
                }
                val delay = if (persistenceManager.isPowerUserMode) {
                    TimeUnit.MINUTES.toMillis(5L)
                } else {
                    TimeUnit.SECONDS.toMillis(10L)
                }
                delay(delay)
            }
        }
        // Registered on the activity rather than this view; onDetachedFromWindow unregisters it
        // under the same cleaner check.
        context.getActivity().registerReceiver(
            receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        presenter.restartScan()
    }

    /**
     * Waits one second on the main thread before restarting the scan; this job is not cancelled on
     * detach.
     */
    override fun onBluetoothEnabled() {
        GlobalScope.launch(Dispatchers.Main) {
            delay(TimeUnit.SECONDS.toMillis(1))
            presenter.restartScan()
        }
    }

    /**
     * After defaults are restored the scan restarts so sensors are listed again.
     */
    override fun onDefaultsRestored() {
        presenter.restartScan()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        // Skips cleanup when attach returned early, since unregistering a receiver that was never
        // registered would fail.
        if (::cleaner.isInitialized) {
            presenter.stopScan()
            cleaner.cancel()
            context.getActivity().unregisterReceiver(receiver)
        }
    }

    /**
     * A new key may change how sensors are reported, so the scan is restarted after the toast.
     */
    override fun onEncryptionKeyUpdated() {
        context.toast(R.string.activity_main_encryption_key_updated)
        presenter.restartScan()
    }

    override fun onError(throwable: Throwable) {
        // The handler gets the first chance; when it returns true, the view leaves its state
        // unchanged.
        if (sdkExceptionHandler.handleException(throwable)) {
            return
        }
        showErrorSnack()
        findViewById<ViewSwitcher>(R.id.switcher).visibility = View.GONE
        // With the scan failed, the screen is no longer held on.
        context.getActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        // Injection runs here so the fields are set before onAttachedToWindow uses them.
        injectFields()
    }

    /**
     * The home button opens the drawer; every item, handled or not, is reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            context.getActivity().openDrawer()
        }
        return true
    }

    override fun onSensorClicked(sensor: Sensor) {
        when (sensor.connectivityStatus) {
            Sensor.ConnectivityStatus.CONNECTABLE -> {
                // The keyboard is hidden before any of the dialogs or the navigation below can
                // start.
                context.getActivity().hideKeyboard(findViewById<EditText>(R.id.search_bar_text))
                // The order sets priority: a missing or invalid key is handled before a firmware
                // update, and both come before opening details.
                when {
                    requiresEncryptionKey(
                        sensor.encryptionStatus
                    ) -> showSetKeyDialog(sensor)
                    sensor.shouldFirmwareBeUpdated() -> showUpdateFirmwareDialog(sensor)
                    else -> presenter.navigateToDetails(sensor)
                }
            }
            // Only a sensor advertising the name "MiberenBTL" gets the bootloader menu; other
            // bootloader-mode sensors just get a reset hint.
            Sensor.ConnectivityStatus.BOOTLOADER_MODE -> {
                // Only a sensor advertising the name "MiberenBTL" gets the bootloader menu; other
                // bootloader-mode sensors just get a reset hint.
                if (sensor.name == "MiberenBTL") {
                    showBootloaderDialog(sensor)
                } else {
                    Toast.makeText(
                        context, R.string.toast_remove_battery_to_reset, Toast.LENGTH_SHORT
                    ).show()
                }
            }
            Sensor.ConnectivityStatus.VERSION_NOT_SUPPORTED -> showNotSupportedToast()
            // Sensors that cannot be connected ignore taps.
            Sensor.ConnectivityStatus.NOT_CONNECTABLE -> doNothing()
        }
    }

    /**
     * Each scan result is passed to adapter.update, then the count and the switcher are refreshed
     * so the empty state clears as soon as a sensor appears.
     */
    override fun onSensorScan(sensor: Sensor) {
        adapter.update(sensor)
        updateSensorCount()
        updateSwitcher()
    }

    override fun onShowRestoreDefaultsDialog(address: String) {
        RestoreDefaultsDialog(context.getActivity(), address, this).show()
    }

    override fun onCreateOptionsMenu(menu: Menu) = true

    override fun onPrepareOptionsMenu(menu: Menu) = true

    /**
     * Also called when a sensor that needs a key is tapped, so the dialog gets the sensor's
     * current encryption status.
     */
    override fun showSetKeyDialog(sensor: Sensor) {
        SetKeyDialog(context.getActivity(), sensor.address, sensor.encryptionStatus, this).show()
    }

    inner class BluetoothBroadcastReceiver : BroadcastReceiver() {

        /**
         * Turning Bluetooth off asks the user through the permission manager; the on state needs
         * nothing here; every other state stops the scan.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing extra falls back to ERROR, which reaches the else branch and stops the
                // scan.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (state) {
                    BluetoothAdapter.STATE_OFF -> permissionManager.showBluetoothDialog()
                    BluetoothAdapter.STATE_ON -> doNothing()
                    else -> presenter.stopScan()
                }
            }
        }
    }
}
