/*
 * Asks DataService to write a map of thresholds to the device at the given address, and suspends
 * the caller until the service calls back with success or an error. The BluetoothConnection that
 * the service returns is kept so cancel can end the link while the call is still pending.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.Threshold
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber

class ChangeThresholdsUseCase @Inject constructor(
    private val service: DataService
) : CompletableUseCaseWithParameter<ChangeThresholdsUseCase.Params>() {

    /**
     * Set only inside run and never cleared, so cancel before run does nothing, and cancel after
     * run acts on the last connection.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        Timber.i("Changing thresholds for device: %s", params.address)
        return suspendCoroutine {
            // The success callback resumes the continuation normally; the failure callback resumes
            // it by throwing the service's exception inside run.
            connection = service.changeThresholds(params.address, params.encryptionKey, params.thresholds, params.password, it::resume, it::resumeWithException)
        }
    }

    data class Params(val address: String, val encryptionKey: String, val password: Int, val thresholds: Map<Int, Threshold>)
}
