/*
 * Starts a calibration procedure on a Bluetooth device as a suspending use case. run turns the
 * callback-based DataService call into a coroutine that returns on success or throws the error
 * passed to onError. The BluetoothConnection returned by the service is kept in connection so that
 * cancel can terminate it. cancel does nothing if run has not yet stored one.
 */
package pl.miberen.logger.domain.usecase.sensor

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.CalibrationProcedure
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class TriggerCalibrationUseCase @Inject constructor(
    private val service: DataService
) : CompletableUseCaseWithParameter<TriggerCalibrationUseCase.Params>() {
    data class Params(val address: String, val encryptionKey: String, val password: Int, val slot: Int, val calibrationData: CalibrationProcedure<*>)

    /**
     * Null until the service call in run returns. A later run overwrites it, so cancel only
     * reaches the most recent connection.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val (address, encryptionKey, password, slot, calibrationData) = params
        Timber.i("Triggering calibration for device: $address, slot: $slot, procedure: $calibrationData")
        suspendCoroutine<Unit> { continuation ->
            connection = service.executeStartCalibrationProcedure(
                address = address,
                encryptionKey = encryptionKey,
                password = password,
                slot = slot,
                calibrationProcedure = calibrationData,
                onSuccess = { continuation.resume() },
                onError = { continuation.resumeWithException(it) }
            )
        }
    }
}
