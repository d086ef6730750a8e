/*
 * Suspends a coroutine on a callback-based cloud request for one page of a sensor's alarms,
 * resuming with the paged result or the error, and keeps the request handle so cancel() can stop
 * it.
 */
package pl.miberen.logger.domain.usecase.cloud.alarms

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.model.PagedResult
import pl.miberen.logger.domain.model.cloud.Alarm
import pl.miberen.logger.domain.remote.CloudCall
import pl.miberen.logger.domain.remote.CloudConnection
import pl.miberen.logger.domain.usecase.UseCaseWithParameter
import timber.log.Timber

class GetAlarmsForSensorUseCase @Inject constructor(
    private val cloudConnection: CloudConnection,
) : UseCaseWithParameter<GetAlarmsForSensorUseCase.Params, PagedResult<List<Alarm>>>() {

    /**
     * Holds only the most recent request; a second run replaces it, so cancel() then reaches just
     * the newer one.
     */
    private var call: CloudCall? = null
    override fun cancel() {
        call?.cancel()
    }

    override suspend fun run(params: Params): PagedResult<List<Alarm>> {
        val (authorization, organizationId, sensorId, page) = params
        Timber.i("Getting alarms for sensor: $sensorId, page: $page")
        // suspendCoroutine does not react to the coroutine's own cancellation, so cancel() on this
        // object is how the network request is stopped.
        return suspendCoroutine { continuation ->
            call = cloudConnection.getAlarmsForSensor(
                authorization.email,
                authorization.token,
                organizationId,
                sensorId,
                page,
                { continuation.resume(it) },
                { continuation.resumeWithException(it) },
            )
        }
    }

    data class Params(
        val authorization: Authorization,
        val organizationId: Int,
        val sensorId: Int,
        val page: Int,
    )
}
