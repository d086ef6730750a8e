/*
 * Sends a new ack interval to a device and suspends until DataService reports completion,
 * returning nothing. As in the reads, the BluetoothConnection from the service is kept so cancel
 * can terminate it, and cancel does nothing while the field is still null.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter

import timber.log.Timber

class SetAckIntervalUseCase @Inject constructor(
    private val service: DataService
) : CompletableUseCaseWithParameter<SetAckIntervalUseCase.Params>() {

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
        val interval: Int
    )

    private var connection: BluetoothConnection? = null

    override suspend fun run(params: SetAckIntervalUseCase.Params) {
        val address = params.address
        val encryptionKey = params.encryptionKey
        val password = params.password
        val interval = params.interval

        Timber.i("Setting ack interval for device: $address")

        // interval is passed to the service unchanged, with no range check here; onSuccess
        // finishes run through the project's no-argument resume extension, since there is no value
        // to return.
        return suspendCoroutine { cont ->
            connection = service.setAckInterval(
                address = address,
                encryptionKey = encryptionKey,
                password = password,
                interval = interval,
                onSuccess = { cont.resume() },
                onError = { cont.resumeWithException(it) }
            )
        }
    }

    override fun cancel() {
        connection?.terminate()
    }
}
