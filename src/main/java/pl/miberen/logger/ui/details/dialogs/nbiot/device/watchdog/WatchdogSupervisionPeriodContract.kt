/*
 * Declares the view and presenter pair for the watchdog supervision period dialog. Presenter
 * requests are keyed by device serial, and the view gets one callback for each outcome.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog

interface WatchdogSupervisionPeriodContract {
    interface View {
        /**
         * A null password makes the dialog ask the user to enter one.
         */
        fun onPasswordFetched(sensorPassword: String?)
        fun onInvalidPassword()
        fun onGetWatchdogSupervisionPeriodError()
        fun onWatchdogSupervisionPeriodFetched(period: Int)
        fun onWatchdogSupervisionPeriodChangeSuccess()
        fun onSetWatchdogSupervisionPeriodError()
        fun dismiss()
    }

    interface Presenter {
        fun fetchPassword(serial: String)
        fun saveSensorPassword(serial: String, sensorPassword: String)
        fun fetchWatchdogSupervisionPeriod(
            serial: String,
            encryptionKey: String,
            sensorPassword: Int
        )

        fun doChangeWatchdogSupervisionPeriod(
            serial: String,
            encryptionKey: String,
            sensorPassword: Int,
            period: Int
        )

        fun onCancel()
    }
}
