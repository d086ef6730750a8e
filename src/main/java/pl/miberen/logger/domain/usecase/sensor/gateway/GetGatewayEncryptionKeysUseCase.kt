/*
 * Fetches a gateway's encryption keys through DataService's callback API and returns them from a
 * suspending run, storing the returned BluetoothConnection so cancel can terminate the read.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.usecase.UseCaseWithParameter
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GetGatewayEncryptionKeysUseCase @Inject constructor(private val service: DataService) :
    UseCaseWithParameter<GetGatewayEncryptionKeysUseCase.Params, List<String>>() {

    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params): List<String> {
        Timber.i("Getting encryption keys for gateway: ${params.address}")
        // The list passed to the success callback becomes run's result, and the error callback
        // makes run throw instead.
        return suspendCoroutine<List<String>> { continuation ->
            connection = service.getGatewayEncryptionKeys(params.address, params.encryptionKey, continuation::resume,
                continuation::resumeWithException
            )
        }
    }

    /**
     * Here the gateway is identified by address rather than serial, and encryptionKey is passed
     * straight to the service.
     */
    data class Params(val address: String, val encryptionKey: String)
}
