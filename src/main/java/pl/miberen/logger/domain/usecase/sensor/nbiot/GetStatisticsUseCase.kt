/*
 * Reads NB-IoT statistics from a device by wrapping the callback-based
 * DataService.getNBIoTStatistics call in a suspending run, which returns the onSuccess value or
 * throws the onError exception. The BluetoothConnection the service returns is kept so cancel can
 * terminate it.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.NBIoTStats
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetStatisticsUseCase @Inject constructor(private val service: DataService) :
    UseCaseWithParameter<GetStatisticsUseCase.Params, NBIoTStats>() {

    /**
     * Null until run's suspendCoroutine block has called the service, so cancel before then does
     * nothing; each run overwrites it.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params): NBIoTStats {
        Timber.i("Getting stats for device: ${params.address}")
        return suspendCoroutine { continuation ->
            connection = service.getNBIoTStatistics(
                address = params.address,
                encryptionKey = params.encryptionKey,
                password = params.password,
                onSuccess = { continuation.resume(it) },
                onError = { continuation.resumeWithException(it) }
            )
        }
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int
    )
}
