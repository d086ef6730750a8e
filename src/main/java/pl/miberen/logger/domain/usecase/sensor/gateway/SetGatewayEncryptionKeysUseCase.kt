/*
 * Sends a new list of encryption keys to a gateway and suspends until DataService signals
 * completion or an error, keeping the returned BluetoothConnection so cancel can terminate the
 * write.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import javax.inject.Inject

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter

import timber.log.Timber

class SetGatewayEncryptionKeysUseCase @Inject constructor(
    private val service: DataService
) : CompletableUseCaseWithParameter<SetGatewayEncryptionKeysUseCase.Params>() {

    /**
     * Null until run's service call returns.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val (serial, password, keys) = params
        Timber.i("Changing encryption keys for gateway: $serial")
        // Success goes through the resume function imported from the domain package, failure
        // through resumeWithException, which makes run throw the service's error.
        return suspendCoroutine { cont ->
            connection = service.setGatewayEncryptionKeys(
                serial,
                password,
                keys,
                cont::resume,
                cont::resumeWithException
            )
        }
    }

    data class Params(val serial: String, val password: String, val keys: List<String>)
}
