/*
 * Toggles binary logic on one sensor slot and suspends until the data service reports success or
 * failure. run turns the service's two callbacks into one suspension and keeps the returned
 * connection so cancel can terminate it.
 */
package pl.miberen.logger.domain.usecase.sensor

import javax.inject.Inject

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter

import timber.log.Timber

class ToggleBinaryLogicUseCase @Inject constructor(
    private val service: DataService
) : CompletableUseCaseWithParameter<ToggleBinaryLogicUseCase.Params>() {

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
        val slot: Int
    )

    /**
     * Null before run, so cancel then does nothing.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val address = params.address
        val encryptionKey = params.encryptionKey
        val slot = params.slot
        Timber.i("Toggling binary logic for device: $address on slot $slot")
        // Success resumes run normally, and failure rethrows the callback's error from run; the
        // continuation may be resumed only once.
        suspendCoroutine<Unit> { continuation ->
            connection = service.toggleBinaryLogic(address, encryptionKey, params.password, slot,
                { continuation.resume() },
                { continuation.resumeWithException(it) })
        }
    }
}
