/*
 * Wraps the callback-based network configuration read of DataService in a suspending call: run
 * suspends until the service reports success or failure, and the BluetoothConnection the service
 * returns is stored so cancel can terminate it while the read is pending.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import javax.inject.Inject

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetGatewayNetworkConfigurationUseCase @Inject constructor(private val service: DataService) :
    UseCaseWithParameter<GetGatewayNetworkConfigurationUseCase.Params, GatewayNetworkConfiguration>() {
    /**
     * Null until the service call inside run returns, so cancel before then is a no-op; a later
     * run overwrites it.
     */
    private var connection: BluetoothConnection? = null
    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params): GatewayNetworkConfiguration {
        val (address, encryptionKey) = params
        Timber.i("Getting network configuration for gateway: $address")
        return suspendCoroutine { cont ->
            connection = service.getGatewayNetworkConfiguration(
                address,
                encryptionKey,
                { cont.resume(it) },
                { cont.resumeWithException(it) }
            )
        }
    }

    data class Params(val address: String, val encryptionKey: String)


}
