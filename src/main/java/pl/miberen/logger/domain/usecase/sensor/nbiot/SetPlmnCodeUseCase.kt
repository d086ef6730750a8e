/*
 * Writes a PLMN code to a device over Bluetooth, exposing the DataService callback API as a
 * suspending run. The connection that the service call returns is kept in a field so that cancel
 * can terminate it; success resumes run normally and an error makes run throw it.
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

class SetPlmnCodeUseCase @Inject constructor(
    private val service: DataService
) : CompletableUseCaseWithParameter<SetPlmnCodeUseCase.Params>() {

    private var connection: BluetoothConnection? = null

    override suspend fun run(params: Params) {
        Timber.i("Setting plmn code for device: " + params.address)
        // The wait ends only through onSuccess or onError, since suspendCoroutine ignores
        // cancellation; a second resume would throw IllegalStateException.
        suspendCoroutine<Unit> {
            // Named arguments keep the two Int values, password and code, from being swapped.
            connection = service.setPlmnCode(
                address = params.address,
                encryptionKey = params.encryptionKey,
                password = params.password,
                code = params.code,
                onSuccess = it::resume,
                onError = { error -> it.resumeWithException(error) }
            )
        }
    }

    /**
     * Does nothing when no run has yet obtained a connection.
     */
    override fun cancel() {
        connection?.terminate()
    }

    data class Params(
        val address: String,
        val encryptionKey: String,
        val password: Int,
        val code: Int,
    )
}
