/*
 * Resets a sensor over Bluetooth with a suspend run that waits on DataService callbacks. The
 * connection the service returns is kept in a field so that cancel can terminate it. A cancel that
 * comes before run assigns the field does nothing, because the safe call finds null.
 */
package pl.miberen.logger.domain.usecase.sensor

import javax.inject.Inject

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter

import timber.log.Timber

/**
 * Runs a device reset over Bluetooth as a suspend call, resuming on the success callback or
 * throwing the failure passed to onError.
 */
class ResetSensorUseCase @Inject constructor(
    private val service: DataService, ) : CompletableUseCaseWithParameter<ResetSensorUseCase.Params>() {

    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        // Destructuring follows the order of the Params constructor. period and password are both
        // Int, so reordering those Params fields would swap them here without a compile error.
        val (address, encryptionKey, period, password) = params
        Timber.i("Resetting device: %s", address)
        suspendCoroutine { continuation: Continuation<Unit> ->
            connection = service.reset(address,
                encryptionKey,
                period,
                password,
                onSuccess = { continuation.resume() },
                onError = { continuation.resumeWithException(it) })
        }
    }

    data class Params(val address: String, val encryptionKey: String?, val period: Int, val password: Int)
}
