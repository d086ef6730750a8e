/*
 * Writes a given time to the device at an address. run forwards the address, key, password and
 * time to DataService, keeps the returned BluetoothConnection so cancel can terminate it, and
 * suspends until the service reports success or an error.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import java.util.Date
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import pl.miberen.logger.domain.resume
import timber.log.Timber

class SetTimeUseCase @Inject constructor(private val service: DataService) :
    CompletableUseCaseWithParameter<SetTimeUseCase.Params>() {

    /**
     * Null until the suspend block stores it, so an early cancel is a no-op.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        Timber.i("Setting time for device: ${params.address}")
        // The error callback resumes with its throwable, so run throws it to the caller.
        suspendCoroutine { continuation ->
            connection = service.setTime(params.address, params.encryptionKey, params.password, params.time, { continuation.resume() }, continuation::resumeWithException)
        }
    }

    data class Params(val address: String, val encryptionKey: String, val password: Int, val time: Date)
}
