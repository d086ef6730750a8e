/*
 * Sets the BLE turnoff time of a device through the data service and exposes the outcome as a
 * suspending call. run keeps the connection returned by setTurnoffTime so that cancel can
 * terminate it. The service callbacks decide whether run returns or throws.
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

class SetTurnoffTimeUseCase @Inject constructor(private val service: DataService) :
    CompletableUseCaseWithParameter<SetTurnoffTimeUseCase.Params>() {

    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val address = params.address
        val encryptionKey = params.encryptionKey
        val password = params.password
        val time = params.time
        Timber.i("Setting BLE turnoff time for device: $address")
        // suspendCoroutine does not react to coroutine cancellation, so run keeps waiting until
        // the service invokes one of the callbacks.
        suspendCoroutine<Unit> { continuation ->
            connection = service.setTurnoffTime(
                address = address,
                encryptionKey = encryptionKey,
                password = password,
                time = time,
                onSuccess = continuation::resume,
                onError = continuation::resumeWithException
            )
        }
    }

    /**
     * These values are forwarded to the service as given, and nothing here validates them.
     */
    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
        val time: Int
    )
}
