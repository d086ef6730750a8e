/*
 * Tells the device at the given address to transfer its data now, and suspends until DataService
 * reports success or failure through callbacks. The returned connection is stored so cancel can
 * terminate it while the call is pending; cancel before run does nothing.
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

class ForceDataTransferUseCase @Inject constructor(
    private val service: DataService
) : CompletableUseCaseWithParameter<ForceDataTransferUseCase.Params>() {

    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        Timber.i("Forcing data transfer for device: %s", params.address)
        suspendCoroutine {
            // The failure callback resumes the continuation with the exception, so run throws it
            // to its caller.
            connection = service.forceDataTransfer(params.address, params.encryptionKey, params.password, it::resume, it::resumeWithException)
        }
    }

    data class Params(val address: String, val encryptionKey: String, val password: Int)
}
