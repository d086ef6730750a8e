/*
 * Fetches one page of sensors, each paired with its cloud details, for a single location in an
 * organization, narrowed by a name-and-serial query. run unpacks Params, logs the request and
 * suspends until the connection fires either its success or its failure callback. cancel reaches
 * the request in flight through the shared call field, so it does nothing until run has started a
 * request.
 */
package pl.miberen.logger.domain.usecase.cloud.sensors

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.model.PagedResult
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.remote.CloudCall
import pl.miberen.logger.domain.remote.CloudConnection
import pl.miberen.logger.domain.usecase.UseCaseWithParameter
import timber.log.Timber

class GetSensorsForLocationUseCase @Inject constructor(
    private val cloudConnection: CloudConnection,
) : UseCaseWithParameter<GetSensorsForLocationUseCase.Params, PagedResult<List<Pair<Sensor, CloudSensorDetails>>>?>() {

    /**
     * Replaced on every run, so cancel only aborts the latest request; it stays null before the
     * first run.
     */
    private var call: CloudCall? = null
    override fun cancel() {
        call?.cancel()
    }

    override suspend fun run(params: Params): PagedResult<List<Pair<Sensor, CloudSensorDetails>>>? {
        // Destructuring is positional: organizationId and locationId are both Int, so reordering
        // the Params fields would silently swap them here. The query field lands in
        // nameAndSerialFilter.
        val (authorization, organizationId, locationId, nameAndSerialFilter, page) = params
        Timber.i("Getting sensors for location: $locationId in organization: $organizationId")
        // Bridges the callback-based cloud call into the coroutine; the call is kept so it can be cancelled.
        return suspendCoroutine { continuation ->
            call = cloudConnection.getSensorsForLocation(
                authorization.email,
                authorization.token,
                organizationId,
                locationId,
                nameAndSerialFilter,
                page,
                { continuation.resume(it) },
                { continuation.resumeWithException(it) },
            )
        }
    }

    /**
     * Field order matters because run destructures these fields by position.
     */
    data class Params(
        val authorization: Authorization,
        val organizationId: Int,
        val locationId: Int,
        val sensorNameAndSerialNumberQuery: String,
        val page: Int,
    )
}
