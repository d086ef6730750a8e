/*
 * Sends a measurement interval to a device over Bluetooth and suspends until the device call
 * reports back. run turns the success and error callbacks of
 * DataService.setMeasurementIntervalConfiguration into a resume or a thrown exception, and cancel
 * terminates whatever connection the latest run stored.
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

class SetMeasurementIntervalUseCase @Inject constructor(
    private val service: DataService
) : CompletableUseCaseWithParameter<SetMeasurementIntervalUseCase.Params>() {

    /**
     * Holds the connection of the most recent run only; it stays null until the service call
     * returns.
     */
    private var connection: BluetoothConnection? = null

    override suspend fun run(params: Params) {
        Timber.i("Setting measurement interval for device: %s", params.address)
        suspendCoroutine<Unit> {
            // Positional arguments must follow the service's parameter order, since password and
            // interval are both Int and swapping them would still compile.
            connection = service.setMeasurementIntervalConfiguration(
                params.address,
                params.encryptionKey,
                params.password,
                params.interval,
                it::resume,
                { error -> it.resumeWithException(error) }
            )
        }
    }

    override fun cancel() {
        connection?.terminate()
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
        val interval: Int,
    )
}
