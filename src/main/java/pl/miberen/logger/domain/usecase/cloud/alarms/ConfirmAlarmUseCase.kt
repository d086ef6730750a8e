/*
 * Confirms one alarm through the cloud connection, sending the authorization's email and token
 * with the organization, sensor and alarm ids and a comment. run() suspends until the connection
 * calls back. A success resumes it with the confirmed Alarm, and an error makes it throw. The base
 * class then passes that result or exception to the caller's onSuccess or onError.
 */
package pl.miberen.logger.domain.usecase.cloud.alarms

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.model.cloud.Alarm
import pl.miberen.logger.domain.remote.CloudCall
import pl.miberen.logger.domain.remote.CloudConnection
import pl.miberen.logger.domain.usecase.UseCaseWithParameter
import timber.log.Timber

class ConfirmAlarmUseCase @Inject constructor(
        private val cloudConnection: CloudConnection
) : UseCaseWithParameter<ConfirmAlarmUseCase.Params, Alarm>() {
    /**
     * Holds the request started by the latest run so that cancel() can stop it. dispose() calls
     * cancel() before cancelling the coroutine, and each run overwrites this field.
     */
    private var call: CloudCall? = null
    override fun cancel() {
        call?.cancel()
    }

    data class Params(
            val authorization: Authorization,
            val organizationId: Int,
            val sensorId: Int,
            val alarmId: Int,
            val comment: String
    )

    override suspend fun run(params: Params): Alarm {
        val authorization = params.authorization
        Timber.i("Confirming alarm ${params.alarmId}")
        /**
         * suspendCoroutine turns the callback-based request into a suspending call. A continuation
         * may be resumed only once, since a second resume throws IllegalStateException, so only
         * one of the two callbacks may fire per request.
         */
        return suspendCoroutine { continuation ->
            call = cloudConnection.confirmAlarm(
                    authorization.email,
                    authorization.token,
                    params.organizationId,
                    params.sensorId,
                    params.alarmId,
                    params.comment,
                    onSuccess = {
                        continuation.resume(it)
                    },
                    onError = {
                        continuation.resumeWithException(it)
                    }
            )
        }
    }
}
