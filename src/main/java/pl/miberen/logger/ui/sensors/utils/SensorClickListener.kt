/*
 * Callback through which MainAdapter reports a tapped sensor row.
 */
package pl.miberen.logger.ui.sensors.utils

import pl.miberen.logger.domain.model.Sensor

interface SensorClickListener {
    fun onSensorClicked(sensor: Sensor)
}
