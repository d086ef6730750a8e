/*
 * Runs a sensor firmware update as a state machine in which onStateChange is the only writer of
 * state: it stores the new state, posts a view refresh to the main dispatcher and starts the work
 * tied to that state. A normal run goes from an updateState entry point to STARTED, then an
 * optional reset to a 1-second period for legacy sensors, ENTER_BOOTLOADER, a Bluetooth restart or
 * a timed wait, then SCANNING until a bootloader-mode device appears. It continues through
 * BOOTLOADER_ENTERED and IN_PROGRESS, an optional reset back to the stored period, and ends at
 * FINISHED or POST_UPDATE. Failures go through retry, which re-enters the state matching how far
 * the update got, using retryCount, dfuCompleted and bootloaderAddress. Delayed GlobalScope jobs
 * read the shared state when they wake, so one of the updateState methods must run first to fill
 * the lateinit fields.
 */
package pl.miberen.logger.ui.firmware.progress

import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.nordicsemi.android.dfu.DfuProgressListener
import pl.miberen.logger.domain.app.Analytics
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.usecase.sensor.UpdateFirmwareFromAssetUseCase
import pl.miberen.logger.domain.usecase.sensor.UpdateFirmwareFromFileUseCase
import pl.miberen.sdk.Miberen
import pl.miberen.sdk.Log
import pl.miberen.sdk.api.scan.Device
import pl.miberen.sdk.api.scan.Scanner
import pl.miberen.sdk.exceptions.InvalidPinException

/**
 * Callbacks from the DFU service, the Miberen SDK and the use cases all end in onStateChange, so
 * this class always decides the next step and never the view.
 */
class ProgressPresenter @Inject constructor(
    private val view: ProgressContract.View,
    private val analytics: Analytics,
) : ProgressContract.Presenter {

    /**
     * Both use cases are field-injected and used only when customFirmwareUpdate is true;
     * abortUpdate disposes both.
     */
    @Inject
    lateinit var updateFirmwareFromAssetUseCase: UpdateFirmwareFromAssetUseCase

    @Inject
    lateinit var updateFirmwareFromFileUseCase: UpdateFirmwareFromFileUseCase

    private val log = Log.get(ProgressPresenter::class.java)
    /**
     * Non-null only between restartScan and stopScan.
     */
    private var scanner: Scanner? = null
    /**
     * The regular updateState path requires this to be non-zero before it starts.
     */
    private var zipId = 0
    private lateinit var name: String
    private lateinit var address: String
    /**
     * Set when a bootloader-mode device is matched, or straight from the address when the name
     * marks a sensor already in bootloader mode; no code here clears it, so once set, retry goes
     * straight back to BOOTLOADER_ENTERED.
     */
    private var bootloaderAddress: String? = null
    private var encryptionKey: String? = null
    private lateinit var bootloaderKey: String
    /**
     * Reporting period to restore after a legacy update; 1 means no reset is needed before or
     * after DFU.
     */
    private var period: Int = 180
    private var pin: Int = 0
    private var retryCount = 0
    /**
     * Set only by onDfuCompleted on the legacy path; it makes retry aim at POST_RESETTING and
     * picks the error label for a failed final reset.
     */
    private var dfuCompleted: Boolean = false
    private var state: UpdateState = UpdateState.STARTED
    private lateinit var fromSoftwareVersion: SoftwareVersion
    private lateinit var toSoftwareVersion: SoftwareVersion
    /**
     * Worked out in start() from the sensor version; entry points that skip start() keep the
     * previous value, false by default.
     */
    private var legacyUpdate: Boolean = false
    /**
     * Created only for legacy updates and closed once a bootloader device is found, a scan fails
     * or the bootloader wait times out.
     */
    private var connectionKeeper: ConnectionKeeper? = null
    private var customFirmwareUpdate: Boolean = false
    private var customFirmwareFromAssets: Boolean = false
    private var customFirmwarePath: String = ""
    /**
     * The delayed move to SCANNING or RESTARTING_BLUETOOTH that start() schedules; it is cancelled
     * on ERROR, INVALID_PIN and before a new one is scheduled.
     */
    private var timeoutJob: Job? = null


    /**
     * Receives events from the view's DFU service on the regular path; the custom-firmware use
     * cases call onDfuCompleted here directly, so both paths share the completion logic.
     */
    override val dfuProgressListener = object : DfuProgressListener {
        override fun onDeviceConnected(deviceAddress: String) {
            log.info("onDeviceConnected")

            view.setDeviceConnectedLabel()
        }

        override fun onDeviceConnecting(deviceAddress: String) {
            log.info("onDeviceConnecting")

            view.setDeviceConnectingLabel()
        }

        override fun onDeviceDisconnected(deviceAddress: String) {
            log.info("onDeviceDisconnected")

            view.setDeviceDisconnected()
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            log.info("onDeviceDisconnecting")

            view.setDeviceDisconnecting()
        }

        // Not part of the listener interface: it records success, then sends custom updates to
        // POST_UPDATE, which restarts Bluetooth, and regular updates straight to FINISHED.
        fun finish() {
            log.info("onDfuCompleted")

            analytics.logSensorFirmwareUpdateSuccess(
                address,
                fromSoftwareVersion,
                toSoftwareVersion
            )

            if (customFirmwareUpdate) {
                onStateChange(UpdateState.POST_UPDATE)
            } else {
                onStateChange(UpdateState.FINISHED)
            }
        }

        override fun onDfuAborted(deviceAddress: String) {
            log.info("onDfuAborted")

            analytics.logSensorFirmwareUpdateAborted(address, fromSoftwareVersion, toSoftwareVersion)
            onStateChange(UpdateState.ABORTED)
        }

        override fun onDfuCompleted(deviceAddress: String) {
            // Legacy sensors were set to a 1-second period before DFU, so with period 180 this
            // goes to POST_RESETTING and resetSensor(180, FINISHED); with period 1 nothing was
            // changed and finish() runs at once.
            if (legacyUpdate && period != 1) {
                dfuCompleted = true
                // Clears the count so the final reset gets its own full set of retries.
                retryCount = 0
                onStateChange(UpdateState.POST_RESETTING)
            } else {
                finish()
            }
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            log.info("onDfuProcessStarted")

            view.setDfuProcessStartedLabel()
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            log.info("onDfuProcessStarting")

            view.setDfuProcessStartingLabel()
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            log.info("onEnablingDfuMode")

            view.setEnablingDfuModeLabel()
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            log.warn("Error while updating: $message\nError type: $errorType")

            // Waits 4000 ms on the main dispatcher before retrying; it does not check state first,
            // so it retries even if the state changed during the wait.
            GlobalScope.launch(Dispatchers.Main) {
                delay(RETRY_TIMEOUT_IN_MILLIS)
                retry()
            }
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            log.info("onFirmwareValidating")

            view.setFirmwareValidating()
        }

        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            view.setProgressLabel(percent)
        }
    }

    /**
     * Progress passed in when resuming into a running update service; -1 means no progress was
     * given.
     */
    private var updateProgress = -1

    private fun cancelTimeoutJob() {
        timeoutJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    /**
     * If a bootloader device is found in time, the state has already moved on from SCANNING and
     * this job does nothing; otherwise it stops the scan, closes any kept connection and fails.
     * Legacy sensors get 5 minutes instead of 60 seconds.
     */
    private fun checkAfterTimeoutIfBootloaderWasEntered() {
        GlobalScope.launch(Dispatchers.Main) {
            val timeout = if (legacyUpdate) {
                SENSOR_ENTER_BOOTLOADER_MAX_TIMEOUT_LEGACY_MILLIS
            } else {
                SENSOR_ENTER_BOOTLOADER_MAX_TIMEOUT_MILLIS
            }
            delay(timeout)
            if (state == UpdateState.SCANNING) {
                stopScan()
                connectionKeeper?.closeConnection()
                logFailureToAnalytics(FAILURE_BOOTLOADER_TIMEOUT)
                onStateChange(UpdateState.ERROR)
            }
        }
    }

    /**
     * Neither the success nor the error callback changes state, so the update keeps going on the
     * timer that start() scheduled; if the sensor never reaches bootloader mode, the scan timeout
     * catches it.
     */
    private fun enterBootloader() {
        log.info("Entering bootloader")
        Miberen.connect(address)
            .setEncryptionKey(encryptionKey)
            .setErrorCallback { error ->
                log.warn("Exception during entering bootloader sensor", error)
                establishOngoingConnectionIfNeeded()
            }
            .executeEnterBootloader(
                bootloaderKey
            ) {
                log.info("Entering bootloader service finished successfully")
                establishOngoingConnectionIfNeeded()
            }
    }

    /**
     * Keeps a connection open through the view-provided keeper for legacy sensors only, until the
     * scan finds the bootloader.
     */
    private fun establishOngoingConnectionIfNeeded() {
        if (legacyUpdate) {
            connectionKeeper = view.provideConnectionKeeper().also { connectionKeeper ->
                connectionKeeper.establishConnection(address)
            }
        }
    }

    private fun logFailureToAnalytics(reason: String) {
        analytics.logSensorFirmwareUpdateFailure(address, fromSoftwareVersion, toSoftwareVersion, reason)
    }

    /**
     * updateViews reads the state field when it runs and not newState, and transitions below can
     * chain synchronously (for example STARTED straight to ENTER_BOOTLOADER), so a short-lived
     * state may never reach the screen.
     */
    private fun onStateChange(newState: UpdateState) {
        state = newState
        GlobalScope.launch(Dispatchers.Main) {
            updateViews()
        }
        // FINISHED, ABORTED, IN_PROGRESS and POST_UPDATE's later step start no work here; only the
        // view refresh above happens for them.
        when (newState) {
            UpdateState.STARTED -> start()
            // A reset to a 1-second period is done before entering the bootloader; on success
            // resetSensor moves on to ENTER_BOOTLOADER.
            UpdateState.PRE_RESETTING -> resetSensor(1, UpdateState.ENTER_BOOTLOADER)
            UpdateState.ENTER_BOOTLOADER -> enterBootloader()
            UpdateState.RESTARTING_BLUETOOTH -> restartBluetooth()
            UpdateState.SCANNING -> restartScan()
            UpdateState.BOOTLOADER_ENTERED -> startUpdate()
            UpdateState.POST_RESETTING -> resetSensor(period, UpdateState.FINISHED)
            UpdateState.POST_UPDATE -> restartBluetooth()
            UpdateState.ERROR -> cancelTimeoutJob()
            UpdateState.INVALID_PIN -> cancelTimeoutJob()
            else -> doNothing()
        }
    }

    /**
     * Connects with the encryption key and resets the period using the pin. An InvalidPinException
     * stops the update for good, and any other error goes through retry. A successful reset clears
     * retryCount before moving on.
     */
    private fun resetSensor(resetPeriod: Int, nextState: UpdateState) {
        Miberen.connect(address)
            .setEncryptionKey(encryptionKey)
            .setErrorCallback { error ->
                log.warn("Exception during resetting sensor", error)
                // A nextState of ENTER_BOOTLOADER marks the reset done before the update, so it
                // picks the failure reason.
                logFailureToAnalytics(if (nextState == UpdateState.ENTER_BOOTLOADER) FAILURE_RESETTING_TO_ONE_SECOND_PERIOD else FAILURE_RESETTING_TO_PREVIOUS_PERIOD)
                if (error is InvalidPinException) {
                    onStateChange(UpdateState.INVALID_PIN)
                    logFailureToAnalytics(FAILURE_INVALID_PIN)
                } else {
                    retry()
                }
            }
            .executeReset(
                resetPeriod,
                pin
            ) {
                log.info("Reset was successful")
                retryCount = 0
                // Restoring the period after DFU completes the update the same way finish() does.
                if (nextState == UpdateState.FINISHED) {
                    analytics.logSensorFirmwareUpdateSuccess(
                        address,
                        fromSoftwareVersion,
                        toSoftwareVersion
                    )
                    onStateChange(if (customFirmwareUpdate) UpdateState.POST_UPDATE else UpdateState.FINISHED)
                } else {
                    onStateChange(nextState)
                }
            }
    }

    /**
     * handleBluetoothOn continues from here: POST_UPDATE goes to FINISHED, and any other state
     * goes to SCANNING.
     */
    private fun restartBluetooth() {
        view.restartBluetooth()
    }

    private fun restartScan() {
        log.info("Restart. Starting scan and waiting for sensor ${address} to appear.")
        // A callbacks interval of 1 asks for frequent device reports while waiting for the sensor.
        scanner = Miberen.scanner()
            .setErrorCallback { error ->
                log.warn("Exception during scanning", error)
                connectionKeeper?.closeConnection()
                logFailureToAnalytics(FAILURE_EXCEPTION_DURING_SCANNING)
                onStateChange(UpdateState.ERROR)
            }
            .setCallbacksInterval(1)
            .build()
            .also { scanner ->
                scanner?.scan { device ->
                    log.info("Sensor ${device.name} (${device.address}) found")
                    // Only bootloader-mode devices count, and only while still SCANNING, so
                    // reports that arrive after the scan was stopped or timed out are ignored.
                    if (device.getConnectivityStatus() == Device.ConnectivityStatus.BOOTLOADER_MODE && state == UpdateState.SCANNING) {
                        if (customFirmwareUpdate) {
                            // Custom updates accept only the same address; regular updates take
                            // the first bootloader-mode device of any address as the update
                            // target.
                            if (device.address == address) {
                                bootloaderAddress = device.address
                                stopScan()
                                connectionKeeper?.closeConnection()
                                onStateChange(UpdateState.BOOTLOADER_ENTERED)
                            }
                        } else {
                            bootloaderAddress = device.address
                            stopScan()
                            connectionKeeper?.closeConnection()
                            onStateChange(UpdateState.BOOTLOADER_ENTERED)
                        }
                    }
                }
            }

        // The timeout watcher starts after every scan, so each retry that scans again gets a fresh
        // timeout.
        checkAfterTimeoutIfBootloaderWasEntered()
    }

    private fun setProperErrorLabel() {
        if (dfuCompleted) {
            view.setErrorWhileResettingToEarlierPeriodLabel()
        } else {
            view.setErrorDuringUpdateLabel()
        }
    }

    /**
     * A sensor on 4.3 counts as legacy: after 60 s it goes straight to SCANNING with no Bluetooth
     * restart. A sensor on 4.4 or later waits 10 s, then restarts Bluetooth, and SCANNING follows
     * in handleBluetoothOn.
     */
    private fun start() {
        legacyUpdate = !fromSoftwareVersion.isAtLeast(SoftwareVersion(4, 4))
        log.info("Sensor version: $fromSoftwareVersion, period: $period")

        // A retry that goes back to STARTED calls this again, so the old timer is cancelled first
        // to keep only one pending move.
        cancelTimeoutJob()
        timeoutJob = if (legacyUpdate) {
            GlobalScope.launch(Dispatchers.Main) {
                delay(SENSOR_TIMEOUT_BEFORE_LEGACY_SCAN_STARTS)
                onStateChange(UpdateState.SCANNING)
            }
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                delay(SENSOR_TIMEOUT_BEFORE_BT_RESTART_MILLIS)
                onStateChange(UpdateState.RESTARTING_BLUETOOTH)
            }
        }

        // The timer above runs while the synchronous reset or bootloader command below is in
        // progress; the scan starts when it fires, whatever the outcome of that command.
        if (legacyUpdate && period != 1) {
            log.info("Resetting device to 1 second")
            onStateChange(UpdateState.PRE_RESETTING)
        } else {
            onStateChange(UpdateState.ENTER_BOOTLOADER)
        }
    }

    private fun startUpdate() {
        log.info("Bootloader entered. Starting update.")

        // Regular updates hand the work to the view's DFU service, which reports back through
        // dfuProgressListener. Custom firmware runs through the use cases, whose onSuccess feeds
        // the same onDfuCompleted path.
        if (!customFirmwareUpdate) {
            // bootloaderAddress is non-null here, because every path into BOOTLOADER_ENTERED sets
            // it first.
            view.startUpdate(bootloaderAddress!!, name, zipId)
        } else {
            if (customFirmwareFromAssets) {
                startUpdateFromAssets()
            } else if (!customFirmwareFromAssets) {
                startUpdateFromFile()
            }
        }

        // IN_PROGRESS is set right after the work is handed off, which shows the abort button and
        // allows back presses.
        onStateChange(UpdateState.IN_PROGRESS)
    }

    /**
     * Reads the firmware and its info from streams supplied by the view. Progress arrives off the
     * main thread and is posted to it, and errors wait 4000 ms before retry, the same as the DFU
     * listener.
     */
    private fun startUpdateFromAssets() {
        updateFirmwareFromAssetUseCase.invoke(
            UpdateFirmwareFromAssetUseCase.Params(
                address = bootloaderAddress!!, pin,
                firmwareInputStream = view.getFirmwareInputStream(),
                firmwareInfoInputStream = view.getFirmwareInfoInputStream(),
                onProgress = { progress ->
                    GlobalScope.launch(Dispatchers.Main) {
                        view.setProgressLabel(progress)
                    }
                }
            ),
            onSuccess = { dfuProgressListener.onDfuCompleted(bootloaderAddress!!) },
            onError = { error ->
                log.warn("Error while updating: ${error.message}")
                GlobalScope.launch(Dispatchers.Main) {
                    kotlinx.coroutines.delay(RETRY_TIMEOUT_IN_MILLIS)
                    retry()
                }
            }
        )
    }

    /**
     * Like the asset path, but it builds a File from the stored path only when the update starts.
     */
    private fun startUpdateFromFile() {
        updateFirmwareFromFileUseCase.invoke(
            UpdateFirmwareFromFileUseCase.Params(
                address = bootloaderAddress!!, pin, file = File(customFirmwarePath),
                onProgress = { progress ->
                    GlobalScope.launch(Dispatchers.Main) {
                        view.setProgressLabel(progress)
                    }
                }
            ),
            onSuccess = { dfuProgressListener.onDfuCompleted(bootloaderAddress!!) },
            onError = { error ->
                log.warn("Error while updating: ${error.message}")
                GlobalScope.launch(Dispatchers.Main) {
                    kotlinx.coroutines.delay(RETRY_TIMEOUT_IN_MILLIS)
                    retry()
                }
            }
        )
    }

    private fun stopScan() {
        scanner?.stop()
        // Clearing the field lets later stopScan calls do nothing.
        scanner = null
    }

    /**
     * Labels are set before visibility, always for the current state field.
     */
    private fun updateViews() {
        updateViewsLabels()
        updateViewsVisibility()
    }

    private fun updateViewsLabels() {
        when (state) {
            UpdateState.STARTED -> view.setPreparingForUpdateLabel()
            UpdateState.PRE_RESETTING -> view.setResettingToOneSecondPeriodLabel()
            UpdateState.ENTER_BOOTLOADER -> view.setEnteringBootloaderLabel()
            UpdateState.RESTARTING_BLUETOOTH -> view.setRestartingBluetoothLabel()
            // SCANNING reuses the preparing label, and BOOTLOADER_ENTERED keeps whatever label was
            // shown last.
            UpdateState.SCANNING -> view.setPreparingForUpdateLabel()
            UpdateState.IN_PROGRESS -> view.setUpdateInProgressLabel()
            UpdateState.POST_RESETTING -> view.setResettingToDefaultPeriodLabel(period)
            UpdateState.POST_UPDATE -> view.setRestartingBluetoothLabel()
            UpdateState.FINISHED -> view.setDfuFinishedLabel()
            UpdateState.ERROR -> setProperErrorLabel()
            UpdateState.ABORTED -> view.setDfuAbortedLabel()
            UpdateState.INVALID_PIN -> view.setInvalidPinError()
            else -> doNothing()
        }
    }

    /**
     * States not listed here (RESTARTING_BLUETOOTH, SCANNING, BOOTLOADER_ENTERED, POST_UPDATE)
     * keep the visibility set by the previous state. The abort button shows only during
     * IN_PROGRESS and the retry button only on ERROR.
     */
    private fun updateViewsVisibility() {
        when (state) {
            UpdateState.STARTED,
            UpdateState.PRE_RESETTING,
            UpdateState.POST_RESETTING,
            UpdateState.ENTER_BOOTLOADER -> {
                view.resetProgressBar()
                view.showProgressBar()
                view.hideAbortButton()
                view.hideRetryButton()
                view.hideCloseAppButton()
                view.showInfoLabel()
                view.hideErrorLabel()
            }

            UpdateState.IN_PROGRESS -> {
                view.showProgressBar()
                view.showAbortButton()
                view.hideRetryButton()
                view.hideCloseAppButton()
                view.showInfoLabel()
                view.hideErrorLabel()
            }

            UpdateState.FINISHED,
            UpdateState.ABORTED -> {
                view.hideProgressBar()
                view.hideAbortButton()
                view.hideRetryButton()
                view.showCloseAppButton()
                view.showInfoLabel()
                view.hideErrorLabel()
            }

            UpdateState.INVALID_PIN -> {
                view.hideProgressBar()
                view.hideAbortButton()
                view.hideRetryButton()
                view.showCloseAppButton()
                view.hideInfoLabel()
                view.showErrorLabel()
            }

            UpdateState.ERROR -> {
                view.hideProgressBar()
                view.hideAbortButton()
                view.showRetryButton()
                view.showCloseAppButton()
                view.hideInfoLabel()
                view.showErrorLabel()
            }

            else -> doNothing()
        }
    }

    /**
     * Custom updates have no DFU service to report back, so both use cases are disposed and the
     * abort is logged and applied here. Regular updates ask the view to stop its service, and the
     * result arrives through onDfuAborted.
     */
    override fun abortUpdate() {
        if (customFirmwareUpdate) {
            updateFirmwareFromAssetUseCase.dispose()
            updateFirmwareFromFileUseCase.dispose()
            log.info("onDfuAborted")
            analytics.logSensorFirmwareUpdateAborted(address, fromSoftwareVersion, toSoftwareVersion)
            onStateChange(UpdateState.ABORTED)
        } else {
            view.abortUpdate()
        }
    }

    override fun handleBluetoothOn() {
        if (state == UpdateState.POST_UPDATE) {
            onStateChange(UpdateState.FINISHED)
        } else {
            onStateChange(UpdateState.SCANNING)
        }
    }

    /**
     * Back press is allowed only while the update is IN_PROGRESS or FINISHED; every other state
     * blocks it.
     */
    override fun isBackPressAllowed(): Boolean {
        return when (state) {
            UpdateState.IN_PROGRESS, UpdateState.FINISHED -> true
            else -> false
        }
    }

    override fun retry() {
        // Up to 5 attempts: with retryCount at 5, the count drops to 0 and the update fails with
        // ERROR, so a later retry starts a fresh set of 5.
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++
            log.info("Retrying, attempt: $retryCount")
            // It resumes from the furthest point reached: the final period reset after DFU, the
            // update itself once a bootloader address is known, or otherwise a full restart.
            if (dfuCompleted) {
                onStateChange(UpdateState.POST_RESETTING)
            } else if (bootloaderAddress != null) {
                onStateChange(UpdateState.BOOTLOADER_ENTERED)
            } else {
                onStateChange(UpdateState.STARTED)
            }
        } else {
            log.warn("Maximum number of retrying attempts reached: $MAX_RETRY_COUNT")
            retryCount = 0
            logFailureToAnalytics(FAILURE_MAX_RETRIES)
            onStateChange(UpdateState.ERROR)
        }
    }

    override fun updateState(
        address: String?, name: String?, updateProgress: Int,
        bootloaderKey: String?, encryptionKey: String?, zipId: Int,
        pin: Int, fromSoftwareVersion: SoftwareVersion, toSoftwareVersion: SoftwareVersion,
        period: Int
    ) {
        // The first matching branch wins. A complete setup (address, name and key non-null, zipId
        // non-zero) starts a regular update. Otherwise a running update service with progress
        // other than -1 is resumed at IN_PROGRESS, and anything else ends in ERROR.
        when {
            address != null && name != null && bootloaderKey != null && zipId != 0 -> {
                log.info("Update called from setup")
                this.address = address
                this.name = name
                this.bootloaderKey = bootloaderKey
                this.encryptionKey = encryptionKey
                this.zipId = zipId
                this.pin = pin
                this.fromSoftwareVersion = fromSoftwareVersion
                this.toSoftwareVersion = toSoftwareVersion
                this.period = period
                this.customFirmwareUpdate = false
                this.customFirmwareFromAssets = false
                onStateChange(UpdateState.STARTED)
            }

            view.isUpdateServiceRunning() && updateProgress != -1 -> {
                log.info("Update called from service")
                this.updateProgress = updateProgress
                onStateChange(UpdateState.IN_PROGRESS)
            }

            else -> {
                log.warn("Unknown state")
                logFailureToAnalytics(FAILURE_UNKNOWN_STATE)
                onStateChange(UpdateState.ERROR)
            }
        }
    }

    /**
     * Same branching as updateState, but it starts a custom update from assets and needs no zipId.
     * A sensor already in bootloader mode skips start(), so there is no reset, no bootloader
     * command and no scan timer.
     */
    override fun updateStateFromAsset(
        address: String?, name: String?, updateProgress: Int,
        bootloaderKey: String?, encryptionKey: String?,
        pin: Int, fromSoftwareVersion: SoftwareVersion, toSoftwareVersion: SoftwareVersion,
        period: Int
    ) {
        when {
            address != null && name != null && bootloaderKey != null -> {
                log.info("Update called from setup")
                this.address = address
                this.name = name
                this.bootloaderKey = bootloaderKey
                this.encryptionKey = encryptionKey
                this.pin = pin
                this.fromSoftwareVersion = fromSoftwareVersion
                this.toSoftwareVersion = toSoftwareVersion
                this.period = period
                this.customFirmwareUpdate = true
                this.customFirmwareFromAssets = true
                // Sensor is already in bootloader mode
                if (name == "MiberenBTL") {
                    bootloaderAddress = address
                    onStateChange(UpdateState.BOOTLOADER_ENTERED)
                } else {
                    onStateChange(UpdateState.STARTED)
                }
            }

            view.isUpdateServiceRunning() && updateProgress != -1 -> {
                log.info("Update called from service")
                this.updateProgress = updateProgress
                onStateChange(UpdateState.IN_PROGRESS)
            }

            else -> {
                log.warn("Unknown state")
                logFailureToAnalytics(FAILURE_UNKNOWN_STATE)
                onStateChange(UpdateState.ERROR)
            }
        }
    }

    /**
     * Same as updateStateFromAsset, except that firmware is read from filePath, which is stored
     * here and opened only in startUpdateFromFile.
     */
    override fun updateStateFromFile(
        address: String?, name: String?, updateProgress: Int,
        bootloaderKey: String?, encryptionKey: String?, filePath: String,
        pin: Int, fromSoftwareVersion: SoftwareVersion, toSoftwareVersion: SoftwareVersion,
        period: Int
    ) {
        when {
            address != null && name != null && bootloaderKey != null -> {
                log.info("Update called from setup")
                this.address = address
                this.name = name
                this.bootloaderKey = bootloaderKey
                this.encryptionKey = encryptionKey
                this.pin = pin
                this.fromSoftwareVersion = fromSoftwareVersion
                this.toSoftwareVersion = toSoftwareVersion
                this.period = period
                this.customFirmwareUpdate = true
                this.customFirmwareFromAssets = false
                this.customFirmwarePath = filePath
                // Sensor is already in bootloader mode
                if (name == "MiberenBTL") {
                    bootloaderAddress = address
                    onStateChange(UpdateState.BOOTLOADER_ENTERED)
                } else {
                    onStateChange(UpdateState.STARTED)
                }
            }

            view.isUpdateServiceRunning() && updateProgress != -1 -> {
                log.info("Update called from service")
                this.updateProgress = updateProgress
                onStateChange(UpdateState.IN_PROGRESS)
            }

            else -> {
                log.warn("Unknown state")
                logFailureToAnalytics(FAILURE_UNKNOWN_STATE)
                onStateChange(UpdateState.ERROR)
            }
        }
    }

    /**
     * FINISHED, ERROR, ABORTED and INVALID_PIN start no further work in onStateChange; only retry
     * or a new updateState call leads out of them.
     */
    private enum class UpdateState {
        STARTED,
        PRE_RESETTING,
        ENTER_BOOTLOADER,
        RESTARTING_BLUETOOTH,
        SCANNING,
        BOOTLOADER_ENTERED,
        IN_PROGRESS,
        POST_RESETTING,
        POST_UPDATE,
        FINISHED,
        ERROR,
        ABORTED,
        INVALID_PIN
    }

    /**
     * On the legacy path the timings add up to a 60 s wait before scanning plus up to 5 minutes of
     * scanning; newer sensors get 10 s before the Bluetooth restart and 60 s of scanning. Retries
     * wait 4 s each.
     */
    companion object {
        private const val MAX_RETRY_COUNT = 5
        private const val RETRY_TIMEOUT_IN_MILLIS = 4000L
        private const val SENSOR_TIMEOUT_BEFORE_BT_RESTART_MILLIS = 10000L
        private const val SENSOR_TIMEOUT_BEFORE_LEGACY_SCAN_STARTS = 60 * 1000L
        private const val SENSOR_ENTER_BOOTLOADER_MAX_TIMEOUT_MILLIS = 60 * 1000L
        private const val SENSOR_ENTER_BOOTLOADER_MAX_TIMEOUT_LEGACY_MILLIS = 5 * 60 * 1000L

        private const val FAILURE_UNKNOWN_STATE = "unknown_state"
        private const val FAILURE_BOOTLOADER_TIMEOUT = "bootloader_timeout"
        private const val FAILURE_EXCEPTION_DURING_SCANNING = "exception_during_scanning"
        private const val FAILURE_RESETTING_TO_ONE_SECOND_PERIOD = "resetting_to_one_second"
        private const val FAILURE_RESETTING_TO_PREVIOUS_PERIOD = "resetting_to_previous_period"
        private const val FAILURE_MAX_RETRIES = "max_retries"
        private const val FAILURE_INVALID_PIN = "invalid_pin"
    }
}
