/*
 * Reads a device's token mode through DataService.getTokenMode, suspending run until the service
 * reports success, returned as the TokenMode, or an error, thrown to the caller. The returned
 * BluetoothConnection is held so cancel can end the exchange.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.TokenMode
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetTokenModeUseCase @Inject constructor(private val service: DataService) :
    UseCaseWithParameter<GetTokenModeUseCase.Params, TokenMode>() {

    private var connection: BluetoothConnection? = null

    /**
     * suspendCoroutine does not resume on coroutine cancellation, so the suspended run waits on
     * the service callbacks; this terminates the stored connection and does nothing while none is
     * stored.
     */
    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params): TokenMode {
        Timber.i("Getting token mode for device: ${params.address}")
        return suspendCoroutine { continuation ->
            connection = service.getTokenMode(
                address = params.address,
                encryptionKey = params.encryptionKey,
                password = params.password,
                onSuccess = { continuation.resume(it) },
                onError = { continuation.resumeWithException(it) }
            )
        }
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int
    )
}
