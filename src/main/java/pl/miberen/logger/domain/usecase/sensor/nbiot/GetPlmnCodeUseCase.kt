/*
 * Reads a device's plmn code as a suspending call over DataService.getPlmnCode, holding the
 * returned BluetoothConnection so an in-flight request can be cancelled.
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

class GetPlmnCodeUseCase @Inject constructor(
    private val service: DataService
) : UseCaseWithParameter<GetPlmnCodeUseCase.Params, Int?>() {
    private var connection: BluetoothConnection? = null

    /**
     * A no-op while connection is still null, that is before the first run.
     */
    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) = params.run {
        Timber.i("Getting plmn code for device: $address")
        // Success resumes with the Int? result and failure rethrows its exception from run, so the
        // service must invoke just one of the two callbacks, once.
        suspendCoroutine { continuation ->
            connection = service.getPlmnCode(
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
