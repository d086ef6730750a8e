/*
 * Defines the two-way link between the battery statistics dialog and its presenter: the view asks
 * for a stored password and for statistics, and the presenter answers through the view's
 * callbacks.
 */
package pl.miberen.logger.ui.details.dialogs.battery.statistics

import pl.miberen.logger.domain.model.BatteryStatistics

interface BatteryStatisticsContract {

    interface View {
        fun onError()
        fun onInvalidPassword()
        fun onPasswordFetched(sensorPassword: String?)
        fun onStatsFetched(stats: BatteryStatistics)
        fun dismiss()
    }

    interface Presenter {
        fun fetchPassword(serial: String)
        fun saveSensorPassword(serial: String, sensorPassword: String)
        fun fetchStatistics(serial: String, encryptionKey: String, sensorPassword: Int)
        fun onCancel()
    }

}
