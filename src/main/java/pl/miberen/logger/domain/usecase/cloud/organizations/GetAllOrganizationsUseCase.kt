/*
 * Loads all organizations for a user as a suspending call. run splits Authorization into email and
 * token, passes them to the callback-based getAllOrganizations and resumes the coroutine with the
 * list or the error. The returned CloudCall is kept so that cancel can stop the pending request.
 */
package pl.miberen.logger.domain.usecase.cloud.organizations

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.model.cloud.Organization
import pl.miberen.logger.domain.remote.CloudCall
import pl.miberen.logger.domain.remote.CloudConnection
import pl.miberen.logger.domain.usecase.UseCaseWithParameter
import timber.log.Timber

class GetAllOrganizationsUseCase @Inject constructor(
    private val cloudConnection: CloudConnection,
) : UseCaseWithParameter<Authorization, List<Organization>>() {

    private var call: CloudCall? = null

    override fun cancel() {
        call?.cancel()
    }

    override suspend fun run(authorization: Authorization): List<Organization> {
        // Destructuring is positional, so this depends on Authorization's first two components
        // being email and then token.
        val (email, token) = authorization
        Timber.i("Getting all organizations for user: $email")
        return suspendCoroutine { continuation ->
            call = cloudConnection.getAllOrganizations(
                email,
                token,
                continuation::resume,
                continuation::resumeWithException
            )
        }
    }
}
