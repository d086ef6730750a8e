/*
 * Turns DataService's callback-based gateway password change into a suspending call, and keeps the
 * returned BluetoothConnection so cancel can terminate the operation while run is still suspended.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ChangeGatewayPasswordUseCase @Inject constructor(private val service: DataService) :
    CompletableUseCaseWithParameter<ChangeGatewayPasswordUseCase.Params>() {

    /**
     * Null until run starts, so calling cancel before then does nothing.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        Timber.i("Changing password for gateway: ${params.serial}")
        // run continues when the success callback fires and throws when the error callback fires;
        // if neither fires, it stays suspended.
        suspendCoroutine<Unit> { continuation ->
            connection = service.changeGatewayPassword(params.serial, params.password, params.newPassword, continuation::resume,
                continuation::resumeWithException
            )
        }
    }

    data class Params(val serial: String, val password: String, val newPassword: String)
}
