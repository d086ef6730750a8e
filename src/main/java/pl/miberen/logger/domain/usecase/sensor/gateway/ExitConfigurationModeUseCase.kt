/*
 * Wraps DataService's callback-based exit from gateway configuration mode as a suspending call,
 * and keeps the returned BluetoothConnection so cancel can terminate the exchange while run waits.
 */
package pl.miberen.logger.domain.usecase.sensor.gateway

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ExitConfigurationModeUseCase @Inject constructor(private val service: DataService) :
    CompletableUseCaseWithParameter<ExitConfigurationModeUseCase.Params>() {

    /**
     * Each run overwrites this field, so cancel only reaches the most recent connection.
     */
    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    override suspend fun run(params: Params) {
        Timber.i("Exiting configuration mode for gateway: ${params.serial}")
        // Suspends until one callback fires: on success run returns Unit, and on failure run
        // throws the reported exception.
        suspendCoroutine<Unit> { continuation ->
            connection = service.exitConfigurationMode(params.serial, params.password, continuation::resume,
                continuation::resumeWithException
            )
        }
    }

    data class Params(val serial: String, val password: String)
}
