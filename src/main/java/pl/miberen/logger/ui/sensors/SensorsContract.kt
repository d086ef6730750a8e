/*
 * Contract for the sensors screen. The presenter takes user actions: scan control, navigation to
 * details or firmware update, and bootloader updates. The view gets scan results, errors, a
 * Bluetooth-enabled event and requests to show the set-key dialog.
 */
package pl.miberen.logger.ui.sensors

import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.SoftwareVersion

interface SensorsContract {
    interface View {
        fun onError(throwable: Throwable)

        fun onSensorScan(sensor: Sensor)

        fun onBluetoothEnabled()

        fun showSetKeyDialog(sensor: Sensor)
    }

    interface Presenter {
        fun updateBootloader(sensor: Sensor, newSoftwareVersion: SoftwareVersion, filePath: String)

        fun navigateToSensorFirmwareUpdate(sensor: Sensor)

        fun navigateToDetails(sensor: Sensor)

        fun stopScan()

        fun updateBootloader(sensor: Sensor)

        fun restartScan()
    }
}
