/*
 * Loads one day of cloud measurements for a sensor and passes them to the view. onDateSelected
 * stores the date, shows it with a progress state and starts the lookup. The lookup checks
 * measurementCache first and calls getMeasurementsUseCase only on a miss, caching successful
 * results before showing them. The day arrows shift currentDate and reuse onDateSelected, and init
 * supplies the ids sent with each request.
 */
package pl.miberen.logger.ui.cloud.details.pages.measurements

import flow.Flow
import org.threeten.bp.LocalDateTime
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache
import pl.miberen.logger.ui.cloud.login.CloudLoginKey
import pl.miberen.logger.utils.setWithoutHistory
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class CloudSensorMeasurementsPresenter @Inject constructor(private val view: CloudSensorMeasurementsContract.View, private val flowInstance: Flow) : CloudSensorMeasurementsContract.Presenter {

    @Inject
    lateinit var measurementCache: MeasurementCache

    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var getMeasurementsUseCase: GetMeasurementsUseCase

    /**
     * Both stay -1 until init runs, and each request sends whatever value is set at that moment.
     */
    var organizationId: Int = -1
    var sensorId: Int = -1
    private var currentDate: LocalDateTime? = null

    override fun init(organizationId: Int, sensorId: Int) {
        this.organizationId = organizationId
        this.sensorId = sensorId
    }

    override fun loadNextDay() {
        // Does nothing while no date has been selected yet; loadPreviousDay behaves the same way.
        currentDate?.plusDays(1)?.let { onDateSelected(it) }
    }

    override fun loadPreviousDay() {
        currentDate?.minusDays(1)?.let { onDateSelected(it) }
    }

    override fun getCurrentlyDisplayedDate(): LocalDateTime? = currentDate

    override fun terminate() = getMeasurementsUseCase.dispose()

    private fun getMeasurementsForCurrentDate() {
        // No selected date means no work, and dispose runs before every lookup, cache hits
        // included.
        currentDate?.let { currentDate ->
            getMeasurementsUseCase.dispose()

            measurementCache.getMeasurementsForDate(currentDate)?.let {
                view.displayMeasurements(it)

                return
            }

            // Without a stored authorization the screen navigates to login, and the progress state
            // is left showing.
            val authorization = persistenceManager.cloudAuthorization ?: run {
                redirectToLogin()

                return
            }

            // The request covers one calendar day: for 14:30:12 on 5 March, from is 00:00:00 on 5
            // March and until is 00:00:00 on 6 March.
            val from = currentDate.withHour(0).withMinute(0).withSecond(0)
            val until = from.plusDays(1)

            getMeasurementsUseCase.invoke(
                GetMeasurementsUseCase.Params(
                    authorization,
                    organizationId,
                    sensorId,
                    Date(from.toZonedMillis()),
                    Date(until.toZonedMillis())
                ),
                {
                    measurementCache.storeMeasurements(currentDate, it)
                    view.displayMeasurements(it)
                },
                { error ->
                    Timber.e(error)
                    // The error is logged and nothing is cached, so selecting the same day again
                    // retries the fetch.
                    view.displayFetchingError()
                }
            )
        }
    }

    override fun onDateSelected(newDate: LocalDateTime) {
        currentDate = newDate
        view.displayDate(newDate)
        view.displayProgress()
        getMeasurementsForCurrentDate()
    }

    private fun redirectToLogin() = flowInstance.setWithoutHistory(CloudLoginKey())
}
