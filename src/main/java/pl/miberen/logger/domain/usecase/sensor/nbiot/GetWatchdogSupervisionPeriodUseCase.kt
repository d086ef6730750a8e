/*
 * Reads a device's watchdog supervision period as an Int, wrapping DataService's callback-based
 * request in a suspending call. The connection returned by the request is kept so cancel can
 * terminate it; each run replaces the field, so cancel reaches only the latest request.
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

class GetWatchdogSupervisionPeriodUseCase @Inject constructor(
    private val service: DataService
) : UseCaseWithParameter<GetWatchdogSupervisionPeriodUseCase.Params, Int>() {

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int
    )

    private var connection: BluetoothConnection? = null

    override suspend fun run(params: GetWatchdogSupervisionPeriodUseCase.Params): Int {
        val address = params.address
        val encryptionKey = params.encryptionKey
        val password = params.password

        Timber.i("Getting watchdog supervision period for device: $address")

        // onError rethrows the service's exception from run at the caller's suspension point, so
        // failures reach the caller as ordinary exceptions rather than through a callback.
        return suspendCoroutine { cont ->
            connection = service.getWatchdogSupervisionPeriod(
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
