/*
 * Ends the cloud session for an authorization's email and token, suspending until the connection
 * reports completion or an error. Nothing is returned, and the pending call is stored so that
 * cancel can stop it.
 */
package pl.miberen.logger.domain.usecase.cloud.session

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.remote.CloudCall
import pl.miberen.logger.domain.remote.CloudConnection
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class LogoutUseCase @Inject constructor(
    private val cloudConnection: CloudConnection
) : CompletableUseCaseWithParameter<Authorization>() {

    private var call: CloudCall? = null

    override fun cancel() {
        call?.cancel()
    }

    override suspend fun run(authorization: Authorization) {
        // Destructuring takes the first two components of Authorization, in declaration order, as
        // email and token.
        val (email, token) = authorization
        Timber.i("Logging out for Email: $email")
        // Completion resumes through the domain-level resume helper imported above, and a failure
        // is thrown from run.
        return suspendCoroutine { continuation ->
            call = cloudConnection.logout(
                email,
                token,
                continuation::resume,
                continuation::resumeWithException
            )
        }
    }

    data class Params(
        val email: String,
        val token: String
    )
}
