/*
 * Adapts an SDK Connection to the domain BluetoothConnection interface by forwarding terminate to
 * it.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.sdk.api.connection.Connection

class AndroidBluetoothConnection(
    private val connection: Connection
) : BluetoothConnection {

    override fun terminate() {
        connection.terminate()
    }

}
