/*
 * Starts installation mode on a device and streams each InstallationData it reports into the
 * caller's channel. The service's callbacks are not suspending, so each item is handed to a
 * coroutine on the Main dispatcher that sends it. The error callback closes the channel with its
 * cause. run returns once the callbacks are registered, and cancel terminates the stored
 * connection to end the stream.
 */
package pl.miberen.logger.domain.usecase.sensor.nbiot

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.InstallationData
import pl.miberen.logger.domain.usecase.ChannelUseCaseWithParameter

class EnterInstallationModeUseCase @Inject constructor(
    private val service: DataService
) : ChannelUseCaseWithParameter<EnterInstallationModeUseCase.Params, InstallationData>() {

    private var connection: BluetoothConnection? = null

    override fun cancel() {
        connection?.terminate()
    }

    @ExperimentalCoroutinesApi
    override suspend fun run(parameter: Params, channel: Channel<InstallationData>) {
        connection = service.enterInstallationMode(parameter.address, parameter.encryptionKey, parameter.password, {
            // Skips the launch once the channel is closed, for example after the error callback
            // has run.
            if (!channel.isClosedForSend) {
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        // send can suspend until the consumer takes the item, so the launched
                        // coroutine keeps the Bluetooth callback from blocking.
                        channel.send(it)
                    } catch (e: Throwable) {
                        // The channel can close between the check and send. A failure caused by
                        // that close is swallowed, while any failure on an open channel is
                        // rethrown.
                        if (!channel.isClosedForSend) throw e
                    }
                }
            }
        }, {
            channel.close(it)
        })
    }

    data class Params(val address: String, val encryptionKey: String, val password: Int)
}
