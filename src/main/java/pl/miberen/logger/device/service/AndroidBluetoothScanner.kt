/*
 * Adapts the SDK Scanner to the domain BluetoothScanner interface, forwarding scan and stop calls.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.device.BluetoothScanner
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.sdk.api.scan.Scanner

class AndroidBluetoothScanner(
    private val scanner: Scanner
) : BluetoothScanner {

    override fun scan(callback: (deviceResult: Sensor) -> Unit) {
        // Each raw scan result is mapped to a Sensor before the caller's callback sees it.
        scanner.scan { deviceResult ->
            callback(SensorMapper.map(deviceResult))
        }
    }

    override fun stop() {
        scanner.stop()
    }

}
