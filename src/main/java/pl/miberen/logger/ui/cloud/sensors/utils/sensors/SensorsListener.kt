/*
 * Callbacks from the sensor list to its host: reload requests that carry the current filter,
 * sensor taps, and filter results with paging state.
 */
package pl.miberen.logger.ui.cloud.sensors.utils.sensors

import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails

interface SensorsListener {
    fun requestReload(sensorFilter: SensorFilter, forceReload: Boolean = false)

    fun onSensorClicked(sensor: Sensor, details: CloudSensorDetails)

    fun onFiltered(isEmpty: Boolean, isLastPage: Boolean)
}
