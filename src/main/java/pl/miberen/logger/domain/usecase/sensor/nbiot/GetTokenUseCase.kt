/*
 * Reads a token string from a device: run turns the callback-based DataService.getToken into a
 * suspending call that returns the success value or throws the failure error. The connection that
 * call returns is kept so that cancel can terminate the request while it is still running.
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

class GetTokenUseCase @Inject constructor(
    private val service: DataService,
) : UseCaseWithParameter<GetTokenUseCase.Params, String>() {
    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int
    )

    /**
     * Null until run starts, and each run overwrites it, so cancel reaches only the latest
     * request.
     */
    private var connection: BluetoothConnection? = null

    override suspend fun run(params: Params) = with(params) {
        Timber.i("Getting token for device: $address")
        suspendCoroutine { continuation ->
            connection = service.getToken(
                address, encryptionKey, password,
                continuation::resume,
                continuation::resumeWithException
            )
        }
    }

    override fun cancel() {
        connection?.terminate()
    }
}
