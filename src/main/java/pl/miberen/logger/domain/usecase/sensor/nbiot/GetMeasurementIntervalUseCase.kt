/*
 * Fetches a device's measurement interval by wrapping DataService's callback request in
 * suspendCoroutine, keeping the returned BluetoothConnection so cancel can end it mid-wait.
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

class GetMeasurementIntervalUseCase @Inject constructor(
    private val service: DataService
) : UseCaseWithParameter<GetMeasurementIntervalUseCase.Params, Int?>() {
    /**
     * Replaced on every run, so cancel reaches only the latest request.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) = params.run {
        Timber.i("Getting measurement interval for device: $address")
        // The block runs before suspending, so connection is set as soon as the service call
        // returns; resuming the continuation twice would throw.
        suspendCoroutine { continuation ->
            connection = service.getMeasurementIntervalConfiguration(
                address,
                encryptionKey,
                password,
                continuation::resume,
                continuation::resumeWithException
            )
        }
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int
    )
}
