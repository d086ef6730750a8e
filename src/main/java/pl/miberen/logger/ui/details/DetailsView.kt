/*
 * Shows one sensor's details screen as a custom LinearLayout, switching a ViewFlipper between
 * loading, error and content states and routing toolbar menu choices to configuration dialogs.
 * Fields are injected in onFinishInflate. onAttachedToWindow then builds the menu manager and
 * pager and asks the presenter to load, and the presenter answers through onConnectStart,
 * onConnectProgress, onConnected or onConnectError. Every state change goes through display, which
 * keeps the tabs, both snackbars, the screen-on flag and the menu in step with the shown child.
 * The injected key holds the sensor's identity and is changed in place when the name or encryption
 * settings change.
 */
package pl.miberen.logger.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.github.angads25.filepicker.controller.DialogSelectionListener
import com.github.angads25.filepicker.model.DialogConfigs
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import java.io.File
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.details.DetailsModule
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsDialog
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsDialog
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicDialog
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialog
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationDialog
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioDialog
import pl.miberen.logger.ui.details.dialogs.encryption.mode.EncryptionChangedListener
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeDialog
import pl.miberen.logger.ui.details.dialogs.name.NameChangedListener
import pl.miberen.logger.ui.details.dialogs.name.NameDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval.TransmissionIntervalDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.ThresholdsDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.device.time.SetTimeDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimeDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.installation.InstallationModeDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.network.apn.APNConfigurationDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn.PlmnDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic.NBIoTStatisticsDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialog
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionDialog
import pl.miberen.logger.ui.details.dialogs.reset.ResetDialog
import pl.miberen.logger.ui.details.dialogs.reset.ResetListener
import pl.miberen.logger.ui.details.pages.DetailsPagerAdapter
import pl.miberen.logger.ui.details.utils.DetailsData
import pl.miberen.logger.ui.details.utils.MenuManager
import pl.miberen.logger.utils.ViewWithToolbar
import pl.miberen.logger.utils.action
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.getActivityComponent
import pl.miberen.logger.utils.keepScreenOn
import pl.miberen.logger.utils.stopKeepScreenOn
import timber.log.Timber

/**
 * Acts as the presenter's view and also receives callbacks from the name, reset and encryption
 * dialogs, which get this instance as their listener.
 */
class DetailsView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        style: Int = 0) : LinearLayout(context, attributeSet, style),
        DetailsContract.View, ViewWithToolbar, NameChangedListener, ResetListener, EncryptionChangedListener {
    /**
     * Resolved once at construction and reused as the host for every dialog and for action bar and
     * screen-on calls.
     */
    private val activity: MainActivity = context.getActivity()
    private lateinit var menuManager: MenuManager
    /**
     * When false, the trigger-transmission menu item shows a toast instead of opening its dialog.
     */
    private var canTriggerTransmission = true

    /**
     * Set by injectFields in onFinishInflate, so it must not be read before inflation finishes;
     * later dialogs read its current name and encryption fields.
     */
    @Inject
    lateinit var key: DetailsKey

    @Inject
    lateinit var presenter: DetailsContract.Presenter

    private lateinit var adapter: DetailsPagerAdapter
    /**
     * Kept so the snackbar can be dismissed when the flipper leaves ERROR or the view detaches.
     */
    private var errorSnack: Snackbar? = null
    private var firmwareUpdateSnackBar: Snackbar? = null

    // Child views of the inflated layout
    private val flipper: ViewFlipper
        get() = findViewById(R.id.flipper)
    /**
     * Like the other view getters, this calls findViewById on every access instead of caching the
     * child.
     */
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)
    private val viewpager: ViewPager
        get() = findViewById(R.id.viewpager)
    private val tabs: TabLayout
        get() = findViewById(R.id.tabs)
    private val progress_text: TextView
        get() = findViewById(R.id.progress_text)

    /**
     * The child is set first because each manage step below reads flipper.displayedChild to decide
     * what to show.
     */
    private fun display(childToDisplay: Int) {
        flipper.displayedChild = childToDisplay
        manageTabVisibility()
        manageSnackBarVisibility()
        manageFirmwareUpdateSnackBarVisibility()
        manageKeepScreenOn()
        menuManager.onContentDisplayed(childToDisplay)
    }

    /**
     * Returns early when detached, so no snackbar is created after teardown; the retry action goes
     * through refresh, which ignores taps while already loading.
     */
    private fun displayErrorSnackBar() {
        if (!isAttachedToWindow) return

        errorSnack = Snackbar
                .make(this, R.string.activity_details_error_snack_text, Snackbar.LENGTH_INDEFINITE)
        errorSnack?.action(
                R.string.all_dialog_retry,
                ContextCompat.getColor(context, R.color.colorPrimary)) { refresh() }

        errorSnack?.show()
    }

    /**
     * The "later" action only dismisses the snackbar, while tapping its body starts the firmware
     * update with the sensor's serial, name, period and current software version.
     */
    private fun displayFirmwareUpdateSnackBar() {
        if (!isAttachedToWindow) return

        firmwareUpdateSnackBar = Snackbar
                .make(this, R.string.firmware_update_snackbar_text, Snackbar.LENGTH_INDEFINITE)
        firmwareUpdateSnackBar?.action(
                R.string.firmware_update_snackbar_later,
                ContextCompat.getColor(context, R.color.colorPrimary)) { firmwareUpdateSnackBar?.dismiss() }

        firmwareUpdateSnackBar?.view?.setOnClickListener {
            presenter.navigateToSensorFirmwareUpdate(
                    key.serial,
                    key.name,
                    key.period,
                    key.softwareVersion)
        }

        firmwareUpdateSnackBar?.show()


    }

    @Suppress("LongMethod")
    private fun handleMenuItemClick(item: MenuItem) = when (item.itemId) {
        R.id.encryption_switch -> SetEncryptionModeDialog(activity, key, this).show()
        R.id.nbiot_stats -> NBIoTStatisticsDialog(activity, key).show()
        R.id.nbiot_watchdog_supervision_period -> WatchdogSupervisionPeriodDialog(activity, key).show()
        R.id.nbiot_transfer_limit -> NBIoTTransferLimitDialog(activity, key).show()
        R.id.nbiot_update_server_configuration -> NBIoTUpdateServerDialog(activity, key).show()
        R.id.nbiot_plmn -> PlmnDialog(activity, key).show()
        R.id.nbiot_apn -> APNConfigurationDialog(activity, key).show()
        R.id.nbiot_thresholds -> ThresholdsDialog(activity, key).show()
        R.id.nbiot_turnoff -> TurnoffTimeDialog(activity, key).show()
        R.id.nbiot_trigger_transmission -> {
            if (canTriggerTransmission) {
                TriggerTransmissionDialog(activity, key).show()
            } else {
                Toast.makeText(context, R.string.toast_cannot_trigger_transmission_yet, Toast.LENGTH_SHORT).show()
            }
        }
        R.id.nbiot_time -> SetTimeDialog(activity, key).show()
        R.id.nbiot_server_configuration -> ServerConfigurationDialog(activity, key).show()
        R.id.nbiot_installation_mode -> InstallationModeDialog(activity, key).show()
        R.id.nbiot_measurement_interval -> presenter.getSensorData()?.let { TransmissionIntervalDialog(activity, key, it).show() }
        R.id.pulse_count_conversion_ratio -> ConversionRatioDialog(activity, key).show()
        R.id.name -> NameDialog(activity, key, this).show()
        R.id.reset -> presenter.getSensorData()?.let { ResetDialog(activity, key, it, this).show() }
        R.id.battery_status -> BatteryStatisticsDialog(activity, key).show()
        R.id.reset_battery_status -> ResetBatteryStatisticsDialog(activity, key).show()
        R.id.cellular_stats -> CellularStatisticsDialog(activity, key).show()
        R.id.refresh -> refresh()
        R.id.trigger_calibration -> presenter.getSensorData()?.let { TriggerCalibrationDialog(activity, key, it).show() }
        R.id.calibration_parameters -> presenter.getSensorData()?.let { CalibrationParameterDialog(activity, key, it).show() }
        R.id.toggle_binary_logic -> presenter.getSensorData()?.let { ToggleBinaryLogicDialog(activity, key, it).show() }

        // The toolbar's up arrow is handled as back navigation by the presenter.
        android.R.id.home -> presenter.onBackPressed()
        R.id.update_from_file -> showFilePicker()

        else -> doNothing()
    }

    /**
     * Needs the injected key, so it runs on attach, after injection.
     */
    private fun initManagers() {
        menuManager = MenuManager(context, key)
    }

    private fun initView() {
        initViewPager()
        activity.initActionBar(toolbar)
        updateToolbar()
    }

    /**
     * Starts on page 1 before any data arrives; onConnected later moves to the adapter's chosen
     * page. Tabs are linked after the adapter is set so they mirror its pages.
     */
    private fun initViewPager() {
        adapter = DetailsPagerAdapter(activity)
        viewpager.adapter = adapter
        viewpager.currentItem = 1
        tabs.setupWithViewPager(viewpager)
    }

    private fun injectFields() {
        // Builds a subcomponent from the activity component with this view in DetailsModule and
        // fills key and presenter.
        context.getActivityComponent().plus(DetailsModule(this)).inject(this)
    }

    /**
     * Passed to menuManager.initializeMenu so the menu can reflect whether a pager page is showing
     * a dialog.
     */
    private fun isDisplayingDialog() = adapter.hasDialogDisplayed()

    /**
     * The update prompt appears only in CONTENT and only when key.shouldUpdateFirmware is true;
     * any other state dismisses it.
     */
    private fun manageFirmwareUpdateSnackBarVisibility() {
        if (flipper.displayedChild != CONTENT) {
            firmwareUpdateSnackBar?.dismiss() ?: doNothing()
            return
        }

        if (key.shouldUpdateFirmware) {
            displayFirmwareUpdateSnackBar()
        } else {
            firmwareUpdateSnackBar?.dismiss()
        }
    }

    /**
     * Runs on every display call, so the flag is cleared as soon as the flipper leaves LOADING.
     */
    private fun manageKeepScreenOn() {
        // Keep screen on while loading
        if (flipper.displayedChild != LOADING) {
            activity.stopKeepScreenOn()
        } else {
            activity.keepScreenOn()
        }
    }

    /**
     * Only the ERROR state shows the retry snackbar; each entry into ERROR creates a fresh one.
     */
    private fun manageSnackBarVisibility() {
        if (flipper.displayedChild != ERROR) {
            errorSnack?.dismiss() ?: doNothing()
            return
        }
        displayErrorSnackBar()
    }

    /**
     * In CONTENT the tabs show only when there is more than one page, e.g. adapter.count of 1
     * gives GONE; loading and error always hide them.
     */
    private fun manageTabVisibility() {
        when (flipper.displayedChild) {
            CONTENT -> {
                if (adapter.count > 1) {
                    tabs.visibility = View.VISIBLE
                } else {
                    tabs.visibility = View.GONE
                }
            }
            else -> tabs.visibility = View.GONE
        }
    }

    /**
     * The guard stops a second presenter.load while one is running, e.g. when refresh and retry
     * are tapped in quick succession.
     */
    private fun refresh() {
        if (flipper.displayedChild == LOADING) {
            return
        }
        display(LOADING)
        presenter.load()
    }

    /**
     * Lets the user pick one .zip file under /mnt as firmware to flash.
     */
    private fun showFilePicker() {
        val properties = DialogProperties().apply {
            selection_mode = DialogConfigs.SINGLE_MODE
            selection_type = DialogConfigs.FILE_SELECT
            root = File("/mnt")
            error_dir = File("/mnt")
            offset = File("/mnt")
            extensions = arrayOf("zip")
        }
        val dialog = FilePickerDialog(context, properties)
        dialog.setTitle(R.string.bootloader_file_selection_title)
        dialog.setDialogSelectionListener(object : DialogSelectionListener {
            override fun onSelectedFilePaths(files: Array<out String>) {
                // The version comes from the file name, e.g. "/mnt/sdcard/firmware_1A_03.zip"
                // yields groups "1A" and "03", decoded as hex into 26 and 3.
                val result = Regex(".*firmware_(.*?)_(.*?).zip").find(files[0])
                try {
                    // A non-matching name makes result null and the !! throws, and a non-hex group
                    // makes Integer.decode throw; both land in the catch and show the error toast.
                    val (major, minor) = result!!.destructured
                    presenter.navigateToSensorFirmwareUpdate(
                            key.serial,
                            key.name,
                            key.period,
                            key.softwareVersion,
                            SoftwareVersion(
                                    Integer.decode("0x$major"),
                                    Integer.decode("0x$minor")),
                            files.first())
                } catch (e: Exception) {
                    Toast.makeText(context, R.string.bootloader_file_selection_error, Toast.LENGTH_SHORT).show()
                }
            }
        })
        dialog.show()
    }

    /**
     * Called on init and again after a rename so the title tracks key.name.
     */
    private fun updateToolbar() {
        toolbar.title = key.name
        toolbar.subtitle = key.serial
    }

    /**
     * Edit mode skips setup because onFinishInflate skipped injection there, so key and presenter
     * are unset.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        initManagers()
        initView()
        presenter.load()
    }

    /**
     * The adapter is told first, so its pages reflect the failure before the error state is shown.
     */
    override fun onConnectError(throwable: Throwable) {
        adapter.onConnectError()
        display(ERROR)
    }

    /**
     * Until complete, the progress value is formatted into the progress string resource; after
     * that a fixed processing message replaces it.
     */
    override fun onConnectProgress(progress: Int, complete: Boolean) {
        if (!complete) {
            progress_text.text = String.format(
                    context.getString(R.string.activity_details_progress_text),
                    progress)
        } else {
            progress_text.text = context.getString(R.string.activity_details_progress_processing_text)
        }
    }

    override fun onConnectStart() {
        progress_text.text = context.getString(R.string.activity_details_progress_default)
    }

    /**
     * Wraps the key and fresh data for the pages, moves to the page the adapter picks, then
     * switches to CONTENT.
     */
    override fun onConnected(data: SensorData) {
        adapter.onConnected(DetailsData(key, data))
        viewpager.currentItem = adapter.getPositionToDisplay()
        display(CONTENT)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuManager.initializeMenu(isDisplayingDialog(), menu)
        return true
    }

    /**
     * Releases the presenter and menu manager and dismisses any open snackbar, so nothing outlives
     * the screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.finalize()
        errorSnack?.dismiss()
        firmwareUpdateSnackBar?.dismiss()
        menuManager.finalize()
        Timber.i("DetailsView detached")
    }

    /**
     * Updates the shared key in place so dialogs opened later see the new status and key;
     * invalidating the menu re-runs onPrepareOptionsMenu.
     */
    override fun onEncryptionModeChanged(isEncryptionOn: Boolean, newEncryptionKey: String) {
        key.encryptionStatus = if (isEncryptionOn) Sensor.EncryptionStatus.ENABLED else Sensor.EncryptionStatus.DISABLED
        key.encryptionKey = newEncryptionKey
        activity.invalidateOptionsMenu()
    }

    /**
     * Injection happens here so key and presenter exist before onAttachedToWindow uses them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }
        injectFields()
        Timber.i("DetailsView inflated")
    }

    override fun onNameChanged(name: String) {
        key.name = name
        updateToolbar()
    }

    /**
     * Returns true for every item, including ids that fall through to doNothing, so the tap is
     * always treated as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        handleMenuItemClick(item)
        return true
    }

    /**
     * The menu manager receives the current flipper index, so the visible items depend on loading,
     * error or content state.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menuManager.prepareMenu(flipper.displayedChild, menu)
        return true
    }

    /**
     * A successful reset reloads the sensor so the screen shows its new values.
     */
    override fun onResetSuccess() {
        refresh()
    }

    /**
     * These values are used directly as ViewFlipper child indices, so each must match its child's
     * position in the layout.
     */
    companion object {
        const val LOADING = 0
        const val ERROR = 1
        const val CONTENT = 2
    }
}
