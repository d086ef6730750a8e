/*
 * Requests an Int pulse count conversion ratio for a device from DataService and exposes it as a
 * suspend call. It follows the same handle pattern as the other sensor use cases: run stores the
 * connection, and cancel terminates it.
 */
package pl.miberen.logger.domain.usecase.sensor

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetPulseCountConversionRatioUseCase @Inject constructor(
    private val service: DataService,
) : UseCaseWithParameter<GetPulseCountConversionRatioUseCase.Params, Int>() {

    /**
     * Holds the handle from the latest run. If the service calls a callback synchronously, the
     * continuation resumes before this field is assigned, and suspendCoroutine then returns the
     * value without suspending.
     */
    private var connection: BluetoothConnection? = null

    /**
     * Terminating the connection does not resume the coroutine here; run stays suspended unless
     * the service then calls onError.
     */
    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params): Int = params.let {
        Timber.i("Getting pulse count conversion ratio for device: ${it.address}")
        // The lambda runs before suspension, so the request has started by the time run suspends.
        return suspendCoroutine { continuation ->
            connection = service.getPulseCountConversionRatio(
                address = it.address,
                encryptionKey = it.encryptionKey,
                password = it.password,
                onSuccess = { data -> continuation.resume(data) },
                onError = { exception -> continuation.resumeWithException(exception) }
            )
        }
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
    )
}
