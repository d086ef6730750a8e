/*
 * Runs the firmware update screen as the view side of a presenter. onCreate injects the presenter,
 * wires the buttons and registers the DFU progress listener and a Bluetooth state receiver. It
 * then passes the intent's extras to one of three presenter entry points; onDestroy unregisters
 * both. The presenter drives the screen through the View methods, and startUpdate starts the DFU
 * service and keeps the returned controller for abortUpdate. A Bluetooth restart is split:
 * restartBluetooth only turns the adapter off, and the receiver turns it back on and reports to
 * the presenter.
 */
package pl.miberen.logger.ui.firmware.progress

import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import pl.miberen.logger.R
import pl.miberen.logger.di.application.progress.ProgressModule
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.service.DfuService
import pl.miberen.logger.utils.applicationComponent

/**
 * Runs a firmware update with the extras FirmwareUpdateView puts into its intent; the presenter
 * drives the stages and this activity shows them.
 */
class ProgressActivity : AppCompatActivity(), ProgressContract.View {

    /**
     * This is set by the inject call in onCreate; any use before that throws, as with every
     * lateinit property.
     */
    @Inject
    lateinit var presenter: ProgressContract.Presenter

    /**
     * This stays null until startUpdate runs, so abortUpdate does nothing before an update has
     * started.
     */
    private var controller: DfuServiceController? = null

    // Turns Bluetooth back on once restartBluetooth has turned it off, then hands over to the presenter.
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The receiver reacts to every state change while it is registered. An adapter turned
            // off elsewhere is switched back on too, and every switch to on reaches the presenter.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_OFF -> BluetoothAdapter.getDefaultAdapter().enable()
                BluetoothAdapter.STATE_ON -> presenter.handleBluetoothOn()
            }
        }
    }

    /**
     * Each getter looks the view up again on every access and only works after setContentView.
     */
    private val info get() = findViewById<TextView>(R.id.info)
    private val error get() = findViewById<TextView>(R.id.error)
    private val progressBar get() = findViewById<ProgressBar>(R.id.progress_bar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress)
        // Injection must come before the click listeners and registrations below, since they read
        // presenter.
        applicationComponent.plus(ProgressModule(this)).inject(this)
        findViewById<View>(R.id.abort_button).setOnClickListener { presenter.abortUpdate() }
        findViewById<View>(R.id.retry_button).setOnClickListener { presenter.retry() }
        // finishAffinity closes this activity and the ones below it in the task, not only this
        // screen.
        findViewById<View>(R.id.close_button).setOnClickListener { finishAffinity() }
        // Registered before the presenter receives the intent data below.
        DfuServiceListenerHelper.registerProgressListener(this, presenter.dfuProgressListener)
        registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        with(intent) {
            val address = getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS)
            val name = getStringExtra(DfuBaseService.EXTRA_DEVICE_NAME)
            // This is -1 when the extra is absent; the presenter receives it unchanged.
            val progress = getIntExtra(DfuBaseService.EXTRA_PROGRESS, -1)
            // Each key is EXTRA plus a suffix that must match the sender's key exactly. Absent
            // ints fall back to 0, and absent strings fall back to null.
            val bootloaderKey = getStringExtra(EXTRA + "EXTRA_BOOTLOADER_KEY")
            val encryptionKey = getStringExtra(EXTRA + "ENCRYPTION_KEY")
            val pin = getIntExtra(EXTRA + "EXTRA_PIN", 0)
            // A missing version gives SoftwareVersion(0, 0).
            val from = SoftwareVersion(getIntExtra(EXTRA + "FROM_VERSION_MAJOR", 0), getIntExtra(EXTRA + "FROM_VERSION_MINOR", 0))
            val to = SoftwareVersion(getIntExtra(EXTRA + "TO_VERSION_MAJOR", 0), getIntExtra(EXTRA + "TO_VERSION_MINOR", 0))
            val period = getIntExtra(EXTRA + "PERIOD", 0)
            val source = getStringExtra(EXTRA + "EXTRA_BOOTLOADER_SOURCE")
            // Without the custom bootloader flag, the firmware comes from a resource id, which is
            // 0 when absent. With the flag, the source "Assets" selects the asset path. Any other
            // source goes to updateStateFromFile, and an absent source goes as an empty string.
            when {
                !getBooleanExtra(EXTRA + "IS_CUSTOM_BOOTLOADER", false) -> presenter.updateState(
                    address, name, progress, bootloaderKey, encryptionKey,
                    getIntExtra(DfuBaseService.EXTRA_FILE_RES_ID, 0), pin, from, to, period
                )
                source == SOURCE_ASSETS -> presenter.updateStateFromAsset(address, name, progress, bootloaderKey, encryptionKey, pin, from, to, period)
                else -> presenter.updateStateFromFile(address, name, progress, bootloaderKey, encryptionKey, source.orEmpty(), pin, from, to, period)
            }
        }
    }

    override fun onDestroy() {
        // Mirrors the registrations in onCreate, so neither the receiver nor the progress listener
        // outlives the activity.
        unregisterReceiver(bluetoothReceiver)
        DfuServiceListenerHelper.unregisterProgressListener(this, presenter.dfuProgressListener)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is ignored whenever the presenter refuses it.
        if (presenter.isBackPressAllowed()) super.onBackPressed()
    }

    private fun setInfo(id: Int, vararg args: Any) {
        info.text = getString(id, *args)
    }

    /**
     * Only sets the text; showErrorLabel and hideErrorLabel control whether it is seen.
     */
    private fun setError(id: Int) {
        error.setText(id)
    }

    private fun View.show(visible: Boolean) {
        // GONE, not INVISIBLE, so hidden views give up their space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun resetProgressBar() {
        // Clears the bar's value without touching its visibility or the info text.
        progressBar.progress = 0
    }

    override fun showProgressBar() = progressBar.show(true)

    override fun hideProgressBar() = progressBar.show(false)

    override fun restartBluetooth() {
        // Only turns Bluetooth off; the receiver above turns it back on once STATE_OFF arrives.
        BluetoothAdapter.getDefaultAdapter().disable()
    }

    override fun setProgressLabel(percent: Int) {
        progressBar.progress = percent
        setInfo(R.string.activity_progress_percent, percent)
    }

    override fun setUpdateInProgressLabel() = setInfo(R.string.activity_progress_in_progress)

    override fun setDfuProcessStartingLabel() = setInfo(R.string.activity_progress_dfu_starting)

    override fun setDfuProcessStartedLabel() = setInfo(R.string.activity_progress_dfu_started)

    override fun setDfuFinishedLabel() = setInfo(R.string.activity_progress_finished)

    override fun setDfuAbortedLabel() = setInfo(R.string.activity_progress_aborted)

    override fun setRestartingBluetoothLabel() = setInfo(R.string.activity_progress_restarting_bluetooth)

    override fun setErrorDuringUpdateLabel() = setError(R.string.activity_progress_error)

    override fun setDeviceDisconnected() = setInfo(R.string.activity_progress_disconnected)

    override fun setFirmwareValidating() = setInfo(R.string.activity_progress_validating)

    override fun setDeviceDisconnecting() = setInfo(R.string.activity_progress_disconnecting)

    override fun setDeviceConnectingLabel() = setInfo(R.string.activity_progress_connecting)

    override fun setDeviceConnectedLabel() = setInfo(R.string.activity_progress_connected)

    override fun setEnablingDfuModeLabel() = setInfo(R.string.activity_progress_enabling_dfu)

    override fun showErrorLabel() = error.show(true)

    override fun hideErrorLabel() = error.show(false)

    override fun setInvalidPinError() = setError(R.string.activity_progress_invalid_pin)

    override fun abortUpdate() {
        controller?.abort()
    }

    override fun showInfoLabel() = info.show(true)

    override fun hideInfoLabel() = info.show(false)

    override fun showRetryButton() = findViewById<View>(R.id.retry_button).show(true)

    override fun hideRetryButton() = findViewById<View>(R.id.retry_button).show(false)

    /**
     * Opens a new stream from the app's assets on each call; the caller owns the stream and has to
     * close it.
     */
    override fun getFirmwareInputStream() = assets.open(FIRMWARE_FILE)

    override fun getFirmwareInfoInputStream() = assets.open(FIRMWARE_INFO_FILE)

    override fun startUpdate(address: String, name: String, zipId: Int) {
        // The channel is created before start, so the DFU service has a channel for its
        // notification on Android releases that require one.
        DfuServiceInitiator.createDfuNotificationChannel(this)
        // setZip takes the resource id as the zip archive. The controller returned by start is the
        // one that abortUpdate uses.
        controller = DfuServiceInitiator(address).setDeviceName(name).setZip(zipId).start(this, DfuService::class.java)
    }

    /**
     * Looks for DfuService among the running services by class name. On current Android releases
     * getRunningServices lists only the app's own services, and DfuService is one of them.
     */
    @Suppress("DEPRECATION")
    override fun isUpdateServiceRunning() = (getSystemService(ACTIVITY_SERVICE) as ActivityManager)
        .getRunningServices(Int.MAX_VALUE).any { it.service.className == DfuService::class.java.name }

    override fun setResettingToOneSecondPeriodLabel() = setInfo(R.string.activity_progress_resetting_one_second)

    override fun setErrorWhileResettingToEarlierPeriodLabel() = setError(R.string.activity_progress_error_resetting)

    override fun setResettingToDefaultPeriodLabel(period: Int) = setInfo(R.string.activity_progress_resetting_period, period)

    override fun setPreparingForUpdateLabel() = setInfo(R.string.activity_progress_preparing)

    override fun setEnteringBootloaderLabel() = setInfo(R.string.activity_progress_entering_bootloader)

    override fun showCloseAppButton() = findViewById<View>(R.id.close_button).show(true)

    override fun hideCloseAppButton() = findViewById<View>(R.id.close_button).show(false)

    /**
     * Returns a new ConnectionKeeper bound to this activity on every call.
     */
    override fun provideConnectionKeeper() = ConnectionKeeper(this)

    override fun hideAbortButton() = findViewById<View>(R.id.abort_button).show(false)

    override fun showAbortButton() = findViewById<View>(R.id.abort_button).show(true)

    companion object {
        private const val EXTRA = "pl.miberen.logger.ui.firmware.progress.extra."
        private const val SOURCE_ASSETS = "Assets"
        private const val FIRMWARE_FILE = "app.bin"
        private const val FIRMWARE_INFO_FILE = "info.txt"
    }
}
