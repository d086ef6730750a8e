/*
 * Defines the view and presenter contract for the firmware update progress screen. The view
 * supplies the firmware and firmware-info streams, starts the update service, reports whether it
 * is running and provides a ConnectionKeeper. It also switches the many status labels and buttons.
 * The presenter takes the update parameters through one of three entry points and exposes a Nordic
 * DFU progress listener for library events. It also answers back presses and handles abort, retry
 * and Bluetooth-on events.
 */
package pl.miberen.logger.ui.firmware.progress

import java.io.InputStream

import no.nordicsemi.android.dfu.DfuProgressListener

import pl.miberen.logger.domain.model.SoftwareVersion

interface ProgressContract {
    interface View {

        fun resetProgressBar()

        fun showProgressBar()

        fun hideProgressBar()

        fun restartBluetooth()

        /**
         * percent is shown as given; the contract sets no range on it.
         */
        fun setProgressLabel(percent: Int)

        fun setUpdateInProgressLabel()

        fun setDfuProcessStartingLabel()

        fun setDfuProcessStartedLabel()

        fun setDfuFinishedLabel()

        fun setDfuAbortedLabel()

        fun setRestartingBluetoothLabel()

        fun setErrorDuringUpdateLabel()

        fun setDeviceDisconnected()

        fun setFirmwareValidating()

        fun setDeviceDisconnecting()

        fun setDeviceConnectingLabel()

        fun setDeviceConnectedLabel()

        fun setEnablingDfuModeLabel()

        fun showErrorLabel()

        fun hideErrorLabel()

        fun setInvalidPinError()

        fun abortUpdate()

        fun showInfoLabel()

        fun hideInfoLabel()

        fun showRetryButton()

        fun hideRetryButton()

        /**
         * Returns a fresh stream each call; the caller owns it and must close it.
         */
        fun getFirmwareInputStream(): InputStream

        fun getFirmwareInfoInputStream(): InputStream

        /**
         * Starts the update for the device at address; zipId identifies the firmware package.
         */
        fun startUpdate(address: String, name: String, zipId: Int)

        fun isUpdateServiceRunning(): Boolean

        fun setResettingToOneSecondPeriodLabel()

        fun setErrorWhileResettingToEarlierPeriodLabel()

        fun setResettingToDefaultPeriodLabel(period: Int)

        fun setPreparingForUpdateLabel()

        fun setEnteringBootloaderLabel()

        fun showCloseAppButton()

        fun hideCloseAppButton()

        /**
         * Gives the presenter access to the screen's GATT connection holder.
         */
        fun provideConnectionKeeper(): ConnectionKeeper

        fun hideAbortButton()

        fun showAbortButton()
    }

    interface Presenter {

        /**
         * Listener registered with the Nordic DFU library, which reports progress, completion and
         * errors to it.
         */
        val dfuProgressListener: DfuProgressListener

        /**
         * The three update entry points differ only in where the firmware comes from: zipId here,
         * a bundled asset in updateStateFromAsset, or filePath in updateStateFromFile. Address,
         * name and both keys may be null.
         */
        fun updateState(address: String?, name: String?, updateProgress: Int, bootloaderKey: String?, encryptionKey: String?, zipId: Int, pin: Int, fromSoftwareVersion: SoftwareVersion, toSoftwareVersion: SoftwareVersion, period: Int)

        fun updateStateFromAsset(address: String?, name: String?, updateProgress: Int, bootloaderKey: String?, encryptionKey: String?, pin: Int, fromSoftwareVersion: SoftwareVersion, toSoftwareVersion: SoftwareVersion, period: Int)

        fun updateStateFromFile(address: String?, name: String?, updateProgress: Int, bootloaderKey: String?, encryptionKey: String?, filePath: String, pin: Int, fromSoftwareVersion: SoftwareVersion, toSoftwareVersion: SoftwareVersion, period: Int)

        /**
         * Lets the screen block leaving while an update must not be interrupted.
         */
        fun isBackPressAllowed(): Boolean

        fun abortUpdate()

        fun retry()

        /**
         * Entry point for the view to report that Bluetooth has been switched on.
         */
        fun handleBluetoothOn()

    }
}
