/*
 * A handle for an open device operation; terminate() is its only control.
 */
package pl.miberen.logger.domain.device

interface BluetoothConnection {
    fun terminate()
}
