/*
 * Loads a cloud sensor's records for today and passes them to the view as a chart.
 * fetchMeasurementsFromCurrentDate stores the ids. getMeasurementsForDate then either serves
 * cached records or requests the day's range with the stored authorization, and caches and shows
 * the result. A missing authorization sends the user to the login screen, and a failed request is
 * logged and reported to the view.
 */
package pl.miberen.logger.ui.cloud.details.pages.general

import flow.Flow
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.toLocalDateTime
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache
import pl.miberen.logger.ui.cloud.login.CloudLoginKey
import pl.miberen.logger.utils.setWithoutHistory
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class CloudSensorGeneralPresenter @Inject constructor(
        private val view: CloudSensorGeneralContract.View,
        private val flowInstance: Flow
) : CloudSensorGeneralContract.Presenter {

    @Inject
    lateinit var getMeasurementsUseCase: GetMeasurementsUseCase
    @Inject
    lateinit var measurementCache: MeasurementCache
    @Inject
    lateinit var persistenceManager: PersistenceManager

    /**
     * Both ids stay -1 until fetchMeasurementsFromCurrentDate sets them, and they must be set
     * first because the request parameters read them.
     */
    var organizationId = -1
    var sensorId = -1

    private fun getMeasurementsForDate(date: LocalDateTime) {
        // A cached result is shown reversed, like fresh data, and returns early, so no request is
        // made and no authorization is needed.
        measurementCache.getMeasurementsForDate(date)?.also {
            view.displayChart(it.asReversed())
            return
        }
        // also returns the authorization itself, so the login redirect below runs only when no
        // authorization is stored.
        persistenceManager.cloudAuthorization?.also { authorization ->
            val datePickerStart = date.withHour(0).withMinute(0).withSecond(0).toZonedMillis().let { Date(it) }
            val datePickerEnd = date.withHour(0).withMinute(0).withSecond(0).plusDays(1).toZonedMillis().let { Date(it) }
            val params = GetMeasurementsUseCase.Params(authorization, organizationId, sensorId, datePickerStart, datePickerEnd)
            // The unreversed records are cached, so the cache path above reverses them again for
            // display.
            getMeasurementsUseCase(params,
                    onSuccess = { records ->
                        measurementCache.storeMeasurements(date, records)
                        view.displayChart(records.asReversed())
                    },
                    onError = {
                        Timber.e(it)
                        view.displayFetchingError()
                    })
        } ?: redirectToLogin()
    }

    private fun redirectToLogin() {
        flowInstance.setWithoutHistory(CloudLoginKey())
    }

    override fun fetchMeasurementsFromCurrentDate(organizationId: Int, sensorId: Int) {
        this.organizationId = organizationId
        this.sensorId = sensorId
        getMeasurementsForDate(Date().time.toLocalDateTime(ZoneId.systemDefault()))
    }
}
