/*
 * Streams sensors found by a Bluetooth scan into a channel. run loads two sets of encryption keys
 * and passes them to the data service to build a scanner. It then starts the scanner, whose
 * callback forwards each found device. A scan error closes the channel. The scanner is kept in a
 * field so cancel can stop it.
 */
package pl.miberen.logger.domain.usecase.sensor

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import pl.miberen.logger.domain.device.BluetoothScanner
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.usecase.ChannelUseCase
import pl.miberen.logger.domain.usecase.persistence.GetAllEncryptionKeysUseCase
import pl.miberen.logger.domain.usecase.persistence.GetDefaultEncryptionKeysUseCase

import timber.log.Timber

class StartScanForAllUseCase @Inject constructor(
    private val service: DataService
) : ChannelUseCase<Sensor>() {

    @Inject
    lateinit var getAllEncryptionKeysUseCase: GetAllEncryptionKeysUseCase

    @Inject
    lateinit var getDefaultEncryptionKeysUseCase: GetDefaultEncryptionKeysUseCase

    /**
     * Null until run builds the scanner, so calling cancel before run does nothing.
     */
    private var scanner: BluetoothScanner? = null

    override fun cancel() {
        Timber.i("Stopping scan for all")
        scanner?.stop()
    }

    @ExperimentalCoroutinesApi
    override suspend fun run(channel: Channel<Sensor>) {
        val allEncryptionKeys = getAllEncryptionKeysUseCase.run()
        val defaultEncryptionKeys = getDefaultEncryptionKeysUseCase.run()
        // The error callback closes the channel with the error as its cause, so a collector sees
        // the failure instead of waiting.
        scanner = service.scanForAll(allEncryptionKeys, defaultEncryptionKeys) {
            channel.close(it)
        }
        // Found devices are forwarded to the channel on the main dispatcher
        scanner?.scan { device ->
            GlobalScope.launch(Dispatchers.Main) {
                // Sending to a closed channel throws, so devices reported after the channel is
                // closed are dropped.
                if (!channel.isClosedForSend) channel.send(device)
            }
        }
    }
}
