/*
 * Pairs a presenter that is asked for a sensor's measurements with a view that charts the records
 * or reports a failed fetch.
 */
package pl.miberen.logger.ui.cloud.details.pages.general

import pl.miberen.logger.domain.model.cloud.Record

interface CloudSensorGeneralContract {

    interface View {
        fun displayChart(records: List<Record>)
        fun displayFetchingError()
    }

    interface Presenter {
        fun fetchMeasurementsFromCurrentDate(organizationId: Int, sensorId: Int)
    }
}
