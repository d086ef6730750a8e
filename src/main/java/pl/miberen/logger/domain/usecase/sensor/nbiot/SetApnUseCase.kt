/*
 * Writes an APN configuration to a device over Bluetooth as a suspending call. run starts
 * DataService.setAPN and suspends until its success or error callback fires, and it keeps the
 * returned connection so that cancel can terminate it.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.APNConfiguration
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class SetApnUseCase @Inject constructor(
    private val service: DataService
) : CompletableUseCaseWithParameter<SetApnUseCase.Params>() {

    /**
     * Set only after setAPN returns inside run, so cancel before then finds null and does nothing;
     * each later run replaces it.
     */
    private var connection: BluetoothConnection? = null

    override suspend fun run(params: Params) {
        Timber.i("Setting apn for device: %s", params.address)
        suspendCoroutine<Unit> {
            // The error callback makes run throw that error, while success resumes it through the
            // imported resume extension.
            connection = service.setAPN(
                params.address,
                params.encryptionKey,
                params.password,
                params.apnConfiguration,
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
        val apnConfiguration: APNConfiguration,
        val password: Int
    )
}
