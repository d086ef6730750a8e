/*
 * Writes calibration data to one slot of a Bluetooth device through DataService and suspends until
 * the service reports the outcome. run starts the request and stores the connection the service
 * returns, and cancel terminates that stored connection, so cancel has an effect only after run
 * has assigned it.
 */
package pl.miberen.logger.domain.usecase.sensor

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.CalibrationData
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter

import timber.log.Timber

class SetCalibrationDataUseCase @Inject constructor(
    private val service: DataService,
) : CompletableUseCaseWithParameter<SetCalibrationDataUseCase.Params>() {

    /**
     * Null until the first run assigns it, and each run replaces it with the new connection.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        val (address, encryptionKey, password, slot, calibrationData) = params
        Timber.i("Setting calibration data for device: $address, slot: $slot, data: $calibrationData")

        // onError makes run throw the service's throwable to its caller.
        return suspendCoroutine { c ->
            connection = service.setCalibrationData(
                address = address,
                encryptionKey = encryptionKey,
                password = password,
                slot = slot,
                calibrationData = calibrationData,
                onSuccess = { c.resume() },
                onError = { t -> c.resumeWithException(t) }
            )
        }
    }

    /**
     * run destructures these fields by position, so reordering them changes which value goes to
     * which argument.
     */
    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
        val slot: Int,
        val calibrationData: CalibrationData<*>,
    )
}
