/*
 * Connects the cellular statistics dialog with its presenter: the presenter looks up a stored
 * password, then fetches statistics, and reports each result through the View callbacks.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular

import pl.miberen.logger.domain.model.CellularStats

interface CellularStatisticsContract {
    interface Presenter {

        fun fetchPassword(serial: String)
        fun fetchStatistics(serial: String, encryptionKey: String, sensorPassword: Int)
        fun onCancel()
        fun saveSensorPassword(serial: String, sensorPassword: String)
    }

    interface View {
        fun dismiss()
        fun onError()
        fun onInvalidPassword()
        /**
         * A null password sends the dialog to manual password entry.
         */
        fun onPasswordFetched(sensorPassword: String?)
        fun onStatsFetched(stats: CellularStats)
    }
}
