/*
 * Turns the callback-based locations request into a suspending call that returns every location of
 * an organization or throws the delivered error, keeping the request handle for cancel().
 */
package pl.miberen.logger.domain.usecase.cloud.locations

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.model.cloud.Location
import pl.miberen.logger.domain.remote.CloudCall
import pl.miberen.logger.domain.remote.CloudConnection
import pl.miberen.logger.domain.usecase.UseCaseWithParameter
import timber.log.Timber

class GetAllLocationsForOrganizationUseCase @Inject constructor(
    private val cloudConnection: CloudConnection,
) : UseCaseWithParameter<GetAllLocationsForOrganizationUseCase.Params, List<Location>>() {

    /**
     * Overwritten by each run, so cancel() only affects the last request started.
     */
    private var call: CloudCall? = null
    override fun cancel() {
        call?.cancel()
    }

    override suspend fun run(params: Params): List<Location> {
        val (authorization, organizationId) = params
        Timber.i("Getting locations for organization: $organizationId")
        // Bound references to resume and resumeWithException serve as the success and error
        // callbacks; the suspension itself is not cancellable, so stopping the request depends on
        // cancel().
        return suspendCoroutine { continuation ->
            call = cloudConnection.getLocationsForOrganization(
                authorization.email,
                authorization.token,
                organizationId,
                continuation::resume,
                continuation::resumeWithException,
            )
        }
    }

    data class Params(val authorization: Authorization, val organizationId: Int)
}
