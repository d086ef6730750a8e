/*
 * Restores a device's default settings over Bluetooth, suspending run until DataService reports
 * success or failure through callbacks. An error passed to onError is rethrown from run, and
 * cancel terminates the connection kept from the last call.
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

class RestoreDefaultsUseCase @Inject constructor(
    private val service: DataService, ) : CompletableUseCaseWithParameter<RestoreDefaultsUseCase.Params>() {

    /**
     * Each run overwrites this field, so if two runs overlap, cancel can terminate only the later
     * connection.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val (address, password) = params
        Timber.i("Restoring default settings for device: %s", address)
        suspendCoroutine { continuation: Continuation<Unit> ->
            connection = service.restoreDefaults(address,
                password,
                onSuccess = { continuation.resume() },
                onError = { continuation.resumeWithException(it) })
        }
    }

    data class Params(val address: String, val password: Int)
}
