/*
 * Sends a server configuration to the device at an address as one suspending step. run hands the
 * parameters to DataService, keeps the returned BluetoothConnection, and waits for the service's
 * success or error callback; cancel terminates that stored connection.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.ServerConfiguration
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import pl.miberen.logger.domain.resume
import timber.log.Timber

class SetServerConfigurationUseCase @Inject constructor(private val service: DataService) :
    CompletableUseCaseWithParameter<SetServerConfigurationUseCase.Params>() {

    /**
     * Written inside run's suspend block, so a cancel before then finds null and does nothing.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        Timber.i("Changing server configuration for device: %s", params.address)
        // The call passes serverConfiguration before password, unlike Params. An error callback
        // makes run throw that exception, and run stays suspended until some callback fires.
        suspendCoroutine { continuation ->
            connection = service.changeServerConfiguration(params.address, params.encryptionKey, params.serverConfiguration, params.password, { continuation.resume() }, continuation::resumeWithException)
        }
    }

    data class Params(val address: String, val encryptionKey: String, val password: Int, val serverConfiguration: ServerConfiguration)
}
