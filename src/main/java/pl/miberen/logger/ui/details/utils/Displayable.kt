/*
 * Contract for parts that decide, from given SensorData, whether they should be shown.
 */
package pl.miberen.logger.ui.details.utils

import pl.miberen.logger.domain.model.SensorData

interface Displayable {

    fun shouldDisplay(sensorData: SensorData): Boolean
}
