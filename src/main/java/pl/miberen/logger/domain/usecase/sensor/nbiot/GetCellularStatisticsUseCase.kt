/*
 * Fetches cellular statistics from a device as CellularStats. Run hands the address, encryption
 * key and password unchanged to DataService.getCellularStatistics and suspends until one of its
 * callbacks resumes it, either with the result or by throwing the error.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.CellularStats
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetCellularStatisticsUseCase @Inject constructor(
    private val service: DataService,
) : UseCaseWithParameter<GetCellularStatisticsUseCase.Params, CellularStats>() {
    /**
     * Holds the connection of the most recent run only, so if two runs overlap on one instance,
     * cancel terminates just the later one's connection.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params): CellularStats {
        Timber.i("Getting cellular stats for device: ${params.address}")
        return suspendCoroutine { cont ->
            connection = service.getCellularStatistics(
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
