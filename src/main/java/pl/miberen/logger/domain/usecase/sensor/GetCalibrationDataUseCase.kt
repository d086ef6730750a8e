/*
 * Reads the calibration data stored in one numbered slot of a device. DataService's success and
 * error callbacks become the return value or the thrown exception of a suspend call. The result's
 * type argument is star-projected, so callers receive CalibrationData without a known type
 * argument.
 */
package pl.miberen.logger.domain.usecase.sensor

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.CalibrationData
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

import timber.log.Timber

class GetCalibrationDataUseCase @Inject constructor(
    private val service: DataService,
) : UseCaseWithParameter<GetCalibrationDataUseCase.Params, CalibrationData<*>>() {
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    /**
     * let is inline, so the return inside it exits run directly and the expression body takes its
     * value from the continuation. onSuccess and onError together may fire only once, because
     * resuming a continuation twice throws IllegalStateException.
     */
    override suspend fun run(params: Params): CalibrationData<*> = params.let {
        Timber.i("Getting calibration data for device: ${it.address}, slot: ${it.slot}")
        return suspendCoroutine { continuation ->
            connection = service.getCalibrationData(
                address = it.address,
                encryptionKey = it.encryptionKey,
                password = it.password,
                slot = it.slot,
                onSuccess = { data -> continuation.resume(data) },
                onError = { exception -> continuation.resumeWithException(exception) },
            )
        }
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
        val slot: Int,
    )
}
