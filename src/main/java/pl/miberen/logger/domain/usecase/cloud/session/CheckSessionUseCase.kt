/*
 * Asks the cloud connection whether the session for an email and token is active, suspending until
 * the connection answers with a Boolean or fails. The pending call is kept so that cancel can stop
 * it.
 */
package pl.miberen.logger.domain.usecase.cloud.session

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.remote.CloudCall
import pl.miberen.logger.domain.remote.CloudConnection
import pl.miberen.logger.domain.usecase.UseCaseWithParameter
import timber.log.Timber

class CheckSessionUseCase @Inject constructor(
    private val cloudConnection: CloudConnection
) : UseCaseWithParameter<Authorization, Boolean>() {

    private var call: CloudCall? = null

    override fun cancel() {
        // Does nothing if run has not started a call yet.
        call?.cancel()
    }

    override suspend fun run(authorization: Authorization): Boolean {
        val (email, token) = authorization
        Timber.i("Checking session for Email: $email")
        // Success resumes run with the answer, and failure makes run throw that exception.
        return suspendCoroutine { continuation ->
            call = cloudConnection.isActive(
                email,
                token,
                continuation::resume,
                continuation::resumeWithException
            )
        }
    }
}
