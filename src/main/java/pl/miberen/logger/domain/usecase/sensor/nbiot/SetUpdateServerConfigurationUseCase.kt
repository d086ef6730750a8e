/*
 * Writes an update server configuration to the Bluetooth device at the given address as a
 * suspending use case. run passes the parameters to DataService and suspends until one of two
 * callbacks fires: success resumes normally, and failure makes run throw the exception passed to
 * the callback. The service returns a BluetoothConnection, which is kept in a field so that cancel
 * can terminate the pending call.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.UpdateServerConfiguration
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class SetUpdateServerConfigurationUseCase @Inject constructor(
    private val service: DataService,
) : CompletableUseCaseWithParameter<SetUpdateServerConfigurationUseCase.Params>() {
    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
        val configuration: UpdateServerConfiguration,
    )

    /**
     * Each run call overwrites this field, and it stays null until the service has first been
     * called, so cancel does nothing before that.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val (address, encryptionKey, password, configuration) = params
        Timber.i("Setting update server configuration for device: $address")
        suspendCoroutine { continuation ->
            connection = service.setUpdateServerConfiguration(
                address,
                encryptionKey,
                password,
                configuration,
                { continuation.resume() },
                { exception -> continuation.resumeWithException(exception) }
            )
        }
    }
}
