/*
 * Fetches battery statistics for a device by address through DataService and suspends the caller
 * until the service reports success or failure. The handle that the service returns is stored so
 * that cancel can terminate the request from outside the suspended coroutine.
 */
package pl.miberen.logger.domain.usecase.sensor

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.BatteryStatistics
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

/**
 * Wraps the callback-based DataService request in a suspend call that resolves with the first
 * result, either onSuccess or onError.
 */
class GetBatteryStatisticsUseCase @Inject constructor(
    private val service: DataService,
) : UseCaseWithParameter<GetBatteryStatisticsUseCase.Params, BatteryStatistics>() {

    /**
     * Assigned inside run before the coroutine suspends and never cleared. Calling cancel before
     * any run does nothing, and calling it after a run finishes terminates the most recent handle
     * again.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params): BatteryStatistics {
        params.let {
            Timber.i("Getting battery stats for device: ${it.address}")
            return suspendCoroutine { continuation ->
                connection = service.getBatteryStatistics(
                    address = it.address,
                    encryptionKey = it.encryptionKey,
                    password = it.password,
                    onSuccess = { data -> continuation.resume(data) },
                    onError = { exception -> continuation.resumeWithException(exception) }
                )
            }
        }
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
    )
}
