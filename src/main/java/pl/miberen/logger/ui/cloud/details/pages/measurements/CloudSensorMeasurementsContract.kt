/*
 * Pairs a passive view that shows progress, records, errors and the date with a presenter that
 * tracks one selected day for an organization and sensor and steps it forward or back.
 */
package pl.miberen.logger.ui.cloud.details.pages.measurements

import org.threeten.bp.LocalDateTime
import pl.miberen.logger.domain.model.cloud.Record

interface CloudSensorMeasurementsContract {
    interface View {
        fun displayProgress()
        fun displayMeasurements(storedForDay: List<Record>)
        fun displayFetchingError()
        fun displayDate(date: LocalDateTime)
    }

    interface Presenter {
        fun init(organizationId: Int, sensorId: Int)
        fun onDateSelected(newDate: LocalDateTime)
        fun loadNextDay()
        fun loadPreviousDay()
        fun getCurrentlyDisplayedDate(): LocalDateTime?
        fun terminate()
    }
}
