/*
 * Reads a device's APN configuration through DataService.getAPN, turning its success and error
 * callbacks into the return value or a thrown exception of the suspending run. Cancel terminates
 * the connection that the call returned.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.APNConfiguration
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetApnUseCase @Inject constructor(
    private val service: DataService,
) : UseCaseWithParameter<GetApnUseCase.Params, APNConfiguration>() {
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params): APNConfiguration {
        Timber.i("Getting apn for device: ${params.address}")
        // suspendCoroutine ignores coroutine cancellation, so the caller stays suspended until
        // getAPN fires a callback; cancel is what ends the connection early.
        return suspendCoroutine { cont ->
            connection = service.getAPN(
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
