/*
 * Contract between the battery statistics reset dialog and its presenter. The presenter fetches,
 * saves and uses sensor passwords, and it reports results back through the view callbacks.
 */
package pl.miberen.logger.ui.details.dialogs.battery.reset

import java.util.Date

interface ResetBatteryStatisticsContract {
    interface View {
        fun onError()

        /**
         * The dialog treats null as no stored password and asks the user for one.
         */
        fun onPasswordFetched(sensorPassword: String?)

        fun onInvalidPassword()

        fun onSuccess()

        fun dismiss()
    }

    interface Presenter {
        fun fetchPassword(serial: String)

        fun doResetBatteryStatistics(serial: String, encryptionKey: String, sensorPassword: Int, time: Date)

        fun saveSensorPassword(serial: String, sensorPassword: String)

        fun onCancel()
    }
}
