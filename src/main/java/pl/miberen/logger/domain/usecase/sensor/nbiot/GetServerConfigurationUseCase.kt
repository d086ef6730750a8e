/*
 * Retrieves a device's server configuration: run suspends on DataService.getServerConfiguration
 * until its success or error callback fires, and cancel terminates the BluetoothConnection that
 * call returned.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.ServerConfiguration
import pl.miberen.logger.domain.usecase.UseCaseWithParameter
import timber.log.Timber

class GetServerConfigurationUseCase @Inject constructor(
    private val service: DataService
) : UseCaseWithParameter<GetServerConfigurationUseCase.Params, ServerConfiguration?>() {

    /**
     * Holds only the connection of the last run; an earlier one is no longer reachable for cancel.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    /**
     * The return type is inferred as ServerConfiguration?, since the continuation's type is fixed
     * by the base class's second generic argument.
     */
    override suspend fun run(params: Params) = params.run {
        Timber.i("Getting Server configuration for device: $address")
        suspendCoroutine { continuation ->
            connection = service.getServerConfiguration(
                address,
                encryptionKey,
                password,
                continuation::resume,
                continuation::resumeWithException
            )
        }
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int
    )
}
