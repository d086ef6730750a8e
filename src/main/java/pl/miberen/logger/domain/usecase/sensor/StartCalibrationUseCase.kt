/*
 * Asks a Bluetooth device, via DataService, to start a calibration procedure on a given slot, and
 * suspends until the service calls back. run and cancel share the connection field: run stores the
 * connection the service returns, and cancel terminates it, doing nothing if no run has stored one
 * yet.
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

class StartCalibrationUseCase @Inject constructor(
    private val service: DataService,
) : CompletableUseCaseWithParameter<StartCalibrationUseCase.Params>() {

    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        // Destructuring follows the Params property order, so these five names must stay in the
        // same order as the constructor parameters.
        val (address, encryptionKey, password, slot, calibrationProcedure) = params
        Timber.i("Starting calibration for device: $address, slot: $slot, calibration procedure: $calibrationProcedure")

        // An error passed to onError is thrown from run to the caller.
        return suspendCoroutine { c ->
            connection = service.executeStartCalibrationProcedure(
                address = address,
                encryptionKey = encryptionKey,
                password = password,
                slot = slot,
                calibrationProcedure = calibrationProcedure,
                onSuccess = { c.resume() },
                onError = { t -> c.resumeWithException(t) }
            )
        }
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
        val slot: Int,
        val calibrationProcedure: CalibrationProcedure<*>,
    )
}
