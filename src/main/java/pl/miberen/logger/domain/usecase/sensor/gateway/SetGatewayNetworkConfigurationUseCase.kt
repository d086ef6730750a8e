/*
 * Sends a gateway's network configuration through the data service and suspends the caller until
 * the service reports success or failure. run starts the request and keeps the returned connection
 * so that cancel can terminate it. The failure callback makes run throw the reported exception.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class SetGatewayNetworkConfigurationUseCase @Inject constructor(
	private val service: DataService
) : CompletableUseCaseWithParameter<SetGatewayNetworkConfigurationUseCase.Params>() {

	/**
	 * Stays null until run starts a request, so a cancel that comes earlier does nothing.
	 */
	private var connection: BluetoothConnection? = null

	override fun cancel() {
		connection?.terminate()
	}

	override suspend fun run(params: Params) {
		Timber.i("Changing network configuration for gateway: ${params.serial} ${params.configuration}")

		// The block runs before the coroutine suspends, so connection is already set while run
		// waits.
		suspendCoroutine<Unit> { continuation ->
			connection = service.setGatewayNetworkConfiguration(
				address = params.serial,
				password = params.password,
				configuration = params.configuration,
				onSuccess = continuation::resume,
				onError = continuation::resumeWithException,
			)
		}
	}

	data class Params(
		val serial: String,
		val password: String,
		val configuration: GatewayNetworkConfiguration,
	)
}
