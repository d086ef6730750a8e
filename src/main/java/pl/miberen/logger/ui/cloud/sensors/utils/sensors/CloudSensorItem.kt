/*
 * Pairs a sensor with its cloud details as a single list item.
 */
package pl.miberen.logger.ui.cloud.sensors.utils.sensors

import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails

class CloudSensorItem(
    val sensor: Sensor,
    val cloudSensorDetails: CloudSensorDetails
)
