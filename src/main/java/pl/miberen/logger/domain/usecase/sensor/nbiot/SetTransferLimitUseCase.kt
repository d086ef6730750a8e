/*
 * Sends a transfer limit configuration to a device and suspends until the data service answers
 * through its success or error callback. run unpacks Params, logs the address and calls
 * setTransferLimit inside suspendCoroutine. The returned connection is kept in a field that cancel
 * uses to terminate the exchange.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.TransferLimitConfiguration
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class SetTransferLimitUseCase @Inject constructor(private val service: DataService) :
    CompletableUseCaseWithParameter<SetTransferLimitUseCase.Params>() {

    /**
     * Null until setTransferLimit returns within run, so a cancel issued earlier does nothing.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val address = params.address
        val encryptionKey = params.encryptionKey
        val password = params.password
        val configuration = params.limitConfiguration
        Timber.i("Setting transfer limit configuration for device: $address")
        // Resuming a continuation twice throws IllegalStateException, so the service may invoke
        // only one of onSuccess or onError, and only once.
        suspendCoroutine<Unit> { continuation ->
            connection = service.setTransferLimit(
                address = address,
                encryptionKey = encryptionKey,
                password = password,
                transferLimitConfiguration = configuration,
                onSuccess = continuation::resume,
                onError = continuation::resumeWithException
            )
        }
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
        val limitConfiguration: TransferLimitConfiguration
    )
}
