/*
 * Connects the cloud details view callbacks (connect started, connected with sensor data, or
 * error) with the presenter actions that cause them.
 */
package pl.miberen.logger.ui.cloud.details

import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails

interface CloudDetailsContract {
    interface View {
        fun onConnectStart()
        fun onConnected(sensor: Sensor, details: CloudSensorDetails)
        fun onConnectError()
    }

    interface Presenter {
        fun load()
        fun finalize()
        fun onBackPressed()
    }
}
