/*
 * Runs a firmware update on the device at the given address as one suspending call, taking the
 * firmware and its info as two input streams. run passes both streams, the password and three
 * callbacks to the data service, then stays suspended until the success callback resumes it or the
 * error callback throws into it. onProgress is forwarded unchanged. The returned connection is
 * kept so cancel can terminate the transfer.
 */
package pl.miberen.logger.domain.usecase.sensor

import java.io.InputStream
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class UpdateFirmwareFromAssetUseCase @Inject constructor(private val service: DataService) :
    CompletableUseCaseWithParameter<UpdateFirmwareFromAssetUseCase.Params>() {

    /**
     * Stays null until run has started an update, so cancel before that does nothing.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val (address, password, firmwareInputStream, firmwareInfoInputStream, onProgress) = params
        Timber.i("Updating firmware for device: %s", address)
        return suspendCoroutine { continuation ->
            connection = service.startFirmwareUpdate(
                address,
                password,
                firmwareInputStream,
                firmwareInfoInputStream,
                { continuation.resume() },
                onProgress,
                { continuation.resumeWithException(it) },
            )
        }
    }

    data class Params(
        val address: String,
        val password: Int,
        val firmwareInputStream: InputStream,
        val firmwareInfoInputStream: InputStream,
        val onProgress: (Int) -> Unit,
    )
}
