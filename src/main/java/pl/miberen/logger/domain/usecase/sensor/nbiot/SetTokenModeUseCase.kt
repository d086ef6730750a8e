/*
 * Switches the device at an address to a given TokenMode. run forwards the parameters to
 * DataService, holds the returned BluetoothConnection for cancel to terminate, and suspends until
 * a success or error callback arrives.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.TokenMode
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import pl.miberen.logger.domain.resume
import timber.log.Timber

class SetTokenModeUseCase @Inject constructor(private val service: DataService) :
    CompletableUseCaseWithParameter<SetTokenModeUseCase.Params>() {

    /**
     * cancel can only terminate this once run's suspend block has assigned it.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        Timber.i("Changing token mode for device: %s", params.address)
        // The call passes tokenMode before password, an order that differs from Params. A failure
        // callback resumes with its exception, so run throws it.
        suspendCoroutine { continuation ->
            connection = service.changeTokenMode(params.address, params.encryptionKey, params.tokenMode, params.password, { continuation.resume() }, continuation::resumeWithException)
        }
    }

    data class Params(val address: String, val encryptionKey: String, val password: Int, val tokenMode: TokenMode)
}
