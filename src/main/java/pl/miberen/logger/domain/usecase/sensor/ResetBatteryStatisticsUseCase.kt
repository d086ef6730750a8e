/*
 * Resets a device's battery statistics over Bluetooth by turning the callback-based DataService
 * call into a suspend call. run keeps the returned BluetoothConnection in a field that cancel
 * terminates, so cancel has no effect until the service call has returned.
 */
package pl.miberen.logger.domain.usecase.sensor

import java.util.Date

import javax.inject.Inject

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter

import timber.log.Timber

class ResetBatteryStatisticsUseCase @Inject constructor(
    private val service: DataService, ) : CompletableUseCaseWithParameter<ResetBatteryStatisticsUseCase.Params>() {

    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val (address, encryptionKey, password, date) = params
        Timber.i("Resetting battery statistics for device: $address with date $date")
        // Suspends until onSuccess or onError fires, and coroutine cancellation alone does not
        // wake it. Calling both callbacks, or one of them twice, throws IllegalStateException.
        suspendCoroutine { continuation: Continuation<Unit> ->
            connection = service.resetBatteryStatistics(address,
                encryptionKey,
                password,
                date,
                onSuccess = { continuation.resume() },
                onError = { continuation.resumeWithException(it) })
        }
    }

    data class Params(val address: String, val encryptionKey: String, val password: Int, val date: Date)
}
