/*
 * Performs the same suspending firmware update as the asset variant, but reads the firmware from a
 * single file rather than two streams. run passes the file, password and callbacks to the data
 * service and stores the returned connection for cancel. It then stays suspended until the success
 * or failure callback resumes the coroutine.
 */
package pl.miberen.logger.domain.usecase.sensor

import java.io.File
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class UpdateFirmwareFromFileUseCase @Inject constructor(
    private val service: DataService,
) : CompletableUseCaseWithParameter<UpdateFirmwareFromFileUseCase.Params>() {

    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val (address, password, file, onProgress) = params
        Timber.i("Updating firmware from file for device: %s", address)
        // suspendCoroutine accepts one resume only, so a second end callback from the service
        // would throw IllegalStateException.
        return suspendCoroutine { continuation ->
            connection = service.startFirmwareUpdate(
                address,
                password,
                file,
                { continuation.resume() },
                onProgress,
                { continuation.resumeWithException(it) },
            )
        }
    }

    data class Params(
        val address: String,
        val password: Int,
        val file: File,
        val onProgress: (Int) -> Unit,
    )
}
