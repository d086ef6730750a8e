/*
 * Reads the Bluetooth turnoff time from a device as an Int. It joins the success and failure
 * callbacks of DataService.getTurnoffTime into one suspending run that returns the value or throws
 * the error, and cancel terminates the connection that call returned.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetTurnoffTimeUseCase @Inject constructor(
    private val service: DataService,
) : UseCaseWithParameter<GetTurnoffTimeUseCase.Params, Int>() {
    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int
    )

    private var connection: BluetoothConnection? = null

    override suspend fun run(params: Params) = with(params) {
        Timber.i("Getting BLE turnoff time for device: $address")
        // Resumes with the Int passed to the success callback or throws the exception passed to
        // the failure callback, and connection keeps the handle of the latest call.
        suspendCoroutine { continuation ->
            connection = service.getTurnoffTime(address, encryptionKey, password, continuation::resume, continuation::resumeWithException)
        }
    }

    override fun cancel() {
        connection?.terminate()
    }
}
