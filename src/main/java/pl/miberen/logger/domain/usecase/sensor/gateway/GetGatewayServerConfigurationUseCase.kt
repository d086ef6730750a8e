/*
 * Exposes the gateway's server configuration as a suspending read: run hands DataService two
 * callbacks that resume the coroutine with the configuration or with the reported exception.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import javax.inject.Inject

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetGatewayServerConfigurationUseCase @Inject constructor(private val service: DataService) :
    UseCaseWithParameter<GetGatewayServerConfigurationUseCase.Params, GatewayServerConfiguration>() {
    /**
     * Holds the connection of the most recent run only; cancel terminates that one and does
     * nothing before any run.
     */
    private var connection: BluetoothConnection? = null
    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params): GatewayServerConfiguration {
        val (address, encryptionKey) = params
        Timber.i("Getting server configuration for gateway: $address")
        // Resuming this continuation twice throws IllegalStateException, so the service must call
        // at most one callback once.
        return suspendCoroutine { cont ->
            connection = service.getGatewayServerConfiguration(
                address,
                encryptionKey,
                { cont.resume(it) },
                { cont.resumeWithException(it) }
            )
        }
    }

    data class Params(val address: String, val encryptionKey: String)


}
