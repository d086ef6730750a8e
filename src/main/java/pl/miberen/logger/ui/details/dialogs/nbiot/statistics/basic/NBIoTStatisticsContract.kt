/*
 * Splits the NB-IoT statistics dialog into a View, which the presenter answers with statistics, a
 * stored password or a failure, and a Presenter, which the dialog drives with serial, key and
 * password.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic

import pl.miberen.logger.domain.model.NBIoTStats

interface NBIoTStatisticsContract {
    interface View {
        fun onStatsFetched(stats: NBIoTStats)
        fun onPasswordFetched(sensorPassword: String?)
        fun onInvalidPassword()
        fun onError()
        fun  dismiss()
    }

    interface Presenter {
        fun fetchStatistics(serial: String, encryptionKey: String, sensorPassword: Int)
        fun onCancel()
        fun fetchPassword(serial: String)
        fun saveSensorPassword(serial: String, sensorPassword: String)
    }
}
