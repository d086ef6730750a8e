/*
 * A scanning contract: scan() hands each Sensor it finds to a callback, and stop() is its
 * counterpart.
 */
package pl.miberen.logger.domain.device

import pl.miberen.logger.domain.model.Sensor

interface BluetoothScanner {
    fun scan(callback: (Sensor) -> Unit)
    fun stop()
}
