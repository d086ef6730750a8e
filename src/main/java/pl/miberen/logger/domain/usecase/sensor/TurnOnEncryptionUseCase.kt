/*
 * Turns on encryption on a Bluetooth device by wrapping the success and error callbacks of
 * DataService.turnOnEncryption in suspendCoroutine. run returns normally on success and throws the
 * reported exception on error.
 */
package pl.miberen.logger.domain.usecase.sensor

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class TurnOnEncryptionUseCase @Inject constructor(
    private val service: DataService
) : CompletableUseCaseWithParameter<TurnOnEncryptionUseCase.Params>() {

    data class Params(val address: String, val encryptionKey: String, val password: Int)

    /**
     * Set from the return value of the service call and used only by cancel. While it is null,
     * cancel does nothing.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val (address, encryptionKey, password) = params
        Timber.i("Turning on encryption for device: %s", address)
        // suspendCoroutine does not respond to coroutine cancellation on its own, so stopping the
        // operation depends on cancel terminating the stored connection.
        suspendCoroutine<Unit> { continuation ->
            connection = service.turnOnEncryption(
                address = address,
                encryptionKey = encryptionKey,
                password = password,
                onSuccess = { continuation.resume() },
                onError = { continuation.resumeWithException(it) }
            )
        }
    }
}
