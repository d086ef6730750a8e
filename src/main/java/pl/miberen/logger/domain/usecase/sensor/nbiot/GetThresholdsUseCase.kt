/*
 * Reads a device's thresholds, keyed by Int, through DataService.getThresholds, turning its
 * success and error callbacks into the return value or thrown exception of the suspending run. The
 * connection handle the service returns is stored for cancel, which terminates it.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.Threshold
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetThresholdsUseCase @Inject constructor(private val service: DataService) :
    UseCaseWithParameter<GetThresholdsUseCase.Params, Map<Int, Threshold>>() {

    /**
     * Set inside the suspendCoroutine block from the service's return value; only the handle from
     * the latest run is kept.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params): Map<Int, Threshold> {
        Timber.i("Getting threshold for device: ${params.address}")
        // A continuation may resume only once, so the service must call exactly one of onSuccess
        // or onError, exactly once.
        return suspendCoroutine { continuation ->
            connection = service.getThresholds(
                address = params.address,
                encryptionKey = params.encryptionKey,
                password = params.password,
                onSuccess = { continuation.resume(it) },
                onError = { continuation.resumeWithException(it) })
        }
    }

    /**
     * The three values are passed unchanged as the service call's named arguments.
     */
    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int
    )
}
