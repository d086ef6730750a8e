/*
 * Changes a device's token over a Bluetooth connection and suspends the caller until the data
 * service reports success or failure. run hands its parameters to the service's callback-based
 * changeToken and stores the returned connection, so cancel can terminate it while the call is
 * pending.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class SetTokenUseCase @Inject constructor(private val service: DataService) :
    CompletableUseCaseWithParameter<SetTokenUseCase.Params>() {

    /**
     * Set inside run only once changeToken returns, so a cancel issued before that point has
     * nothing to terminate.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val address = params.address
        val encryptionKey = params.encryptionKey
        val token = params.token
        val password = params.password
        Timber.i("Changing token for device: %s", address)
        // The service callbacks complete this suspension: onSuccess lets run return, while onError
        // makes run throw that error.
        suspendCoroutine<Unit> { continuation ->
            connection = service.changeToken(
                address = address,
                encryptionKey = encryptionKey,
                token = token,
                password = password,
                onSuccess = continuation::resume,
                onError = continuation::resumeWithException
            )
        }
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val token: String,
        val password: Int
    )
}
