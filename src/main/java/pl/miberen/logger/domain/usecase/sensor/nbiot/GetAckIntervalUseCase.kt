/*
 * Reads a device's ack interval as an Int by wrapping the callback-based
 * DataService.getAckInterval call in a suspending run. The BluetoothConnection that call returns
 * is kept so cancel can terminate it while the read is pending.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetAckIntervalUseCase @Inject constructor(
    private val service: DataService,
) : UseCaseWithParameter<GetAckIntervalUseCase.Params, Int>() {
    /**
     * Set only inside run's suspendCoroutine block and never cleared. Before the first run it is
     * null, so cancel does nothing, and each later run overwrites it.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params): Int {
        Timber.i("Getting ack interval for device: ${params.address}")
        // suspendCoroutine resumes once, so onSuccess and onError must not both fire for one
        // call.
        return suspendCoroutine { cont ->
            connection = service.getAckInterval(
                address = params.address,
                encryptionKey = params.encryptionKey,
                password = params.password,
                onSuccess = { cont.resume(it) },
                onError = {
                    cont.resumeWithException(it)
                }
            )
        }
    }

    data class Params(val address: String, val encryptionKey: String, val password: Int)
}
