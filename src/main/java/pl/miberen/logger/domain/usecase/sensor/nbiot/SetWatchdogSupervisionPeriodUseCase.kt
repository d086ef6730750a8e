/*
 * Sets the watchdog supervision period on the Bluetooth device at the given address, passing time
 * unchanged to DataService. run suspends until the service calls the success or failure callback,
 * and a failure is thrown from run as the callback's exception. cancel terminates the stored
 * connection handle.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class SetWatchdogSupervisionPeriodUseCase @Inject constructor(
    private val service: DataService,
) : CompletableUseCaseWithParameter<SetWatchdogSupervisionPeriodUseCase.Params>() {
    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
        val time: Int,
    )

    /**
     * Each run call overwrites this field, and it is null until the service is first called, in
     * which case cancel does nothing.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val (address, encryptionKey, password, time) = params
        Timber.i("Setting watchdog supervision period for device: $address")
        suspendCoroutine { continuation ->
            connection = service.setWatchdogSupervisionPeriod(
                address,
                encryptionKey,
                password,
                time,
                { continuation.resume() },
                { exception -> continuation.resumeWithException(exception) }
            )
        }
    }
}
