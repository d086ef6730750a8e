/*
 * Fetches a TransferLimitConfiguration from a device: run suspends until
 * DataService.getTransferLimit calls back, then returns the value or throws the error. The
 * connection that call returns is stored for cancel.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.TransferLimitConfiguration
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetTransferLimitUseCase @Inject constructor(
    private val service: DataService,
) : UseCaseWithParameter<GetTransferLimitUseCase.Params, TransferLimitConfiguration>() {
    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int
    )

    /**
     * Overwritten by each run and null before the first one, so cancel does nothing until run has
     * started.
     */
    private var connection: BluetoothConnection? = null

    override suspend fun run(params: Params) = with(params) {
        Timber.i("Getting transfer limit for device: $address")
        // suspendCoroutine does not respond to coroutine cancellation by itself, so a pending read
        // is stopped only when cancel terminates this connection.
        suspendCoroutine { continuation ->
            connection = service.getTransferLimit(
                address,
                encryptionKey,
                password,
                continuation::resume,
                continuation::resumeWithException
            )
        }
    }

    override fun cancel() {
        connection?.terminate()
    }
}
