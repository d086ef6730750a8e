/*
 * Reads a device's update server configuration over a Bluetooth connection opened by DataService,
 * turning its success and error callbacks into a suspending result. run stores the returned
 * connection in a field so that cancel, called from elsewhere, can terminate the exchange in
 * progress; cancel before any run finds null and does nothing.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.UpdateServerConfiguration
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetUpdateServerConfigurationUseCase @Inject constructor(
    private val service: DataService
) : UseCaseWithParameter<GetUpdateServerConfigurationUseCase.Params, UpdateServerConfiguration>() {

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int
    )

    private var connection: BluetoothConnection? = null

    override suspend fun run(params: GetUpdateServerConfigurationUseCase.Params):
        UpdateServerConfiguration {
        val address = params.address
        val encryptionKey = params.encryptionKey
        val password = params.password

        Timber.i("Getting update server configuration for device: $address")

        // The coroutine stays suspended until DataService fires one of the callbacks; a second
        // resume of the same continuation would throw IllegalStateException, so only one callback
        // may fire, and only once.
        return suspendCoroutine { cont ->
            connection = service.getUpdateServerConfiguration(
                address = address,
                encryptionKey = encryptionKey,
                password = password,
                onSuccess = { cont.resume(it) },
                onError = { cont.resumeWithException(it) }
            )
        }
    }

    override fun cancel() {
        connection?.terminate()
    }
}
