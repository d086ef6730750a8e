/*
 * Fetches one sensor's cloud measurements between two dates as a suspending call. run unpacks
 * Params and wraps the callback-based getMeasurements in a coroutine: success resumes it with the
 * record list, and failure resumes it by throwing the error. The CloudCall returned by the
 * connection is kept in call, so cancel can abort the request while it is in flight.
 */
package pl.miberen.logger.domain.usecase.cloud.measurements

import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.model.cloud.Record
import pl.miberen.logger.domain.remote.CloudCall
import pl.miberen.logger.domain.remote.CloudConnection
import pl.miberen.logger.domain.usecase.UseCaseWithParameter
import timber.log.Timber

class GetMeasurementsUseCase @Inject constructor(
    private val cloudConnection: CloudConnection,
) : UseCaseWithParameter<GetMeasurementsUseCase.Params, List<Record>>() {

    /**
     * Only the latest request is held, so a later run overwrites it and cancel then reaches only
     * that newest call.
     */
    private var call: CloudCall? = null

    override fun cancel() {
        call?.cancel()
    }

    data class Params(
        val authorization: Authorization,
        val organizationId: Int,
        val sensorId: Int,
        val fromDate: Date,
        val toDate: Date,
    )

    override suspend fun run(params: Params): List<Record> {
        val authorization = params.authorization
        val organizationId = params.organizationId
        val sensorId = params.sensorId
        val fromDate = params.fromDate
        val toDate = params.toDate
        Timber.i("Getting measurements for sensor: $sensorId")
        Timber.i("frames 1")
        return suspendCoroutine { continuation ->
            Timber.i("frames 2")
            // The coroutine stays suspended until the connection invokes one of the two callbacks;
            // resuming it a second time would throw IllegalStateException.
            call = cloudConnection.getMeasurements(
                authorization.email,
                authorization.token,
                organizationId,
                sensorId,
                fromDate,
                toDate,
                continuation::resume,
                continuation::resumeWithException,
            )
            Timber.i("frames 3")
        }
    }
}
