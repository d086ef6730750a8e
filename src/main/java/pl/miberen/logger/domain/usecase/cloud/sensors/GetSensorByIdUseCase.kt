/*
 * Fetches one sensor and its cloud details by id, and suspends run until the cloud connection's
 * callback delivers a Pair of Sensor and CloudSensorDetails or an error. As in the report use
 * case, the CloudCall handle is stored so that cancel can abort the request.
 */
package pl.miberen.logger.domain.usecase.cloud.sensors

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject
import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.remote.CloudCall
import pl.miberen.logger.domain.remote.CloudConnection
import pl.miberen.logger.domain.usecase.UseCaseWithParameter
import timber.log.Timber

class GetSensorByIdUseCase @Inject constructor(
    private val cloudConnection: CloudConnection,
) : UseCaseWithParameter<GetSensorByIdUseCase.Params, Pair<Sensor, CloudSensorDetails>>() {
    data class Params(val authorization: Authorization, val organizationId: Int, val sensorId: Int)

    private var call: CloudCall? = null

    override suspend fun run(params: Params): Pair<Sensor, CloudSensorDetails> {
        params.run {
            Timber.i("Getting sensor $sensorId in organization: $organizationId")

            // The success callback's pair becomes run's return value, and the failure callback
            // makes run throw that exception instead.
            return suspendCoroutine { cont ->
                call = cloudConnection.getSensorById(
                    authorization.email,
                    authorization.token,
                    organizationId,
                    sensorId,
                    cont::resume,
                    cont::resumeWithException,
                )
            }
        }
    }

    /**
     * Does nothing while no request has been started.
     */
    override fun cancel() {
        call?.cancel()
    }
}
