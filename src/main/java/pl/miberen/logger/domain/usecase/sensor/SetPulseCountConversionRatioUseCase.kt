/*
 * Sends a new pulse count conversion ratio to a Bluetooth device through DataService and suspends
 * until the service reports success or failure. The connection the service returns is kept so that
 * cancel can terminate the request in flight, and before run assigns it, cancel does nothing.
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

class SetPulseCountConversionRatioUseCase @Inject constructor(
    private val service: DataService,
) : CompletableUseCaseWithParameter<SetPulseCountConversionRatioUseCase.Params>() {

    /**
     * Reassigned by every run, so cancel acts on whichever connection was stored last.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val (address, encryptionKey, password, conversionRatio) = params
        // Only the address is logged here, and the key, password and ratio are left out.
        Timber.i("Setting pulse count conversion ratio for device: %s", address)

        // The coroutine stays suspended until the service invokes onSuccess or onError, and it
        // resumes only once.
        return suspendCoroutine { c ->
            connection = service.setPulseCountConversionRatio(
                address = address,
                encryptionKey = encryptionKey,
                password = password,
                conversionRatio = conversionRatio,
                onSuccess = { c.resume() },
                onError = { t -> c.resumeWithException(t) },
            )
        }
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
        val conversionRatio: Int,
    )
}
