/*
 * Logs in to the cloud with a login and password, suspending until the connection returns a
 * Session or fails. The request handle is kept so that cancel can stop it while it is pending.
 */
package pl.miberen.logger.domain.usecase.cloud.session

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.model.cloud.Session
import pl.miberen.logger.domain.remote.CloudCall
import pl.miberen.logger.domain.remote.CloudConnection
import pl.miberen.logger.domain.usecase.UseCaseWithParameter
import timber.log.Timber

class LoginUseCase @Inject constructor(
    private val cloudConnection: CloudConnection
) : UseCaseWithParameter<LoginUseCase.Params, Session>() {

    /**
     * Replaced on every run and null before the first one, so cancel does nothing until then.
     */
    private var call: CloudCall? = null

    override fun cancel() {
        call?.cancel()
    }

    override suspend fun run(params: Params): Session {
        Timber.i("Logging in to Miberen Cloud")
        val (login, password) = params
        // The failure callback's exception is thrown from run to the caller.
        return suspendCoroutine { continuation ->
            call = cloudConnection.login(
                login,
                password,
                continuation::resume,
                continuation::resumeWithException
            )
        }
    }

    data class Params(
        val login: String,
        val password: String
    )
}
