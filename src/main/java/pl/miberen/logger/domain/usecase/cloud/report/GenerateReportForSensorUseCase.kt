/*
 * Asks the cloud connection to generate a report for one sensor in one organization over the
 * from–to date range, and suspends until the connection reports success or failure. run turns the
 * callback API into a coroutine: success resumes it and failure makes run throw that error. The
 * CloudCall returned by the connection is kept in a field so that cancel can stop the request
 * while it runs.
 */
package pl.miberen.logger.domain.usecase.cloud.report

import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.model.cloud.Report
import pl.miberen.logger.domain.remote.CloudCall
import pl.miberen.logger.domain.remote.CloudConnection
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GenerateReportForSensorUseCase @Inject constructor(
    private val cloudConnection: CloudConnection,
) : CompletableUseCaseWithParameter<GenerateReportForSensorUseCase.Params>() {
    data class Params(
        val authorization: Authorization,
        val organizationId: Int,
        val sensorId: Int,
        val type: Report.Type,
        val period: Report.MeasurementPeriod,
        val from: Date,
        val to: Date,
    )

    /**
     * Holds only the latest request, because each run overwrites it. It stays null until run first
     * starts, so cancel does nothing before then.
     */
    private var call: CloudCall? = null

    override suspend fun run(params: Params) {
        params.run {
            Timber.i("Generating report for sensor $sensorId in organization: $organizationId")

            suspendCoroutine<Unit> { cont ->
                call = cloudConnection.generateReportForSensor(
                    authorization.email,
                    authorization.token,
                    organizationId,
                    sensorId,
                    type,
                    period,
                    from,
                    to,
                    cont::resume,
                    cont::resumeWithException,
                )
            }
        }
    }

    override fun cancel() {
        call?.cancel()
    }
}
