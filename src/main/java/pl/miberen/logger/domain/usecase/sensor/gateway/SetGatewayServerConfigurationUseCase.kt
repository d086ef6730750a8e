/*
 * Sends a gateway's server configuration through the data service and waits for the result without
 * blocking the thread. run stores the Bluetooth connection returned by the service, and cancel
 * terminates it. A success callback lets run return; an error callback makes run throw the
 * reported exception.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class SetGatewayServerConfigurationUseCase @Inject constructor(
	private val service: DataService
) : CompletableUseCaseWithParameter<SetGatewayServerConfigurationUseCase.Params>() {

	/**
	 * Written by run and read by cancel; it stays null until the first request starts.
	 */
	private var connection: BluetoothConnection? = null

	override fun cancel() {
		connection?.terminate()
	}

	override suspend fun run(params: Params) {
		Timber.i("Changing server configuration for gateway: ${params.serial} ${params.configuration}")

		// Each callback resumes the continuation, so it must fire once.
		suspendCoroutine<Unit> { continuation ->
			connection = service.setGatewayServerConfiguration(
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
		val configuration: GatewayServerConfiguration,
	)
}
