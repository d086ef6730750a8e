/*
 * Picks which measurement slot a sensor's details screen shows first, and builds the slot-ordered
 * list of items for the measurement selection spinner, with each type's display name taken from
 * its MeasurementVisual string.
 */
package pl.miberen.logger.ui.details.utils

import android.content.Context
import pl.miberen.logger.domain.model.Measurement.Type
import pl.miberen.logger.domain.model.Measurement.Type.ALARM
import pl.miberen.logger.domain.model.Measurement.Type.DIFFERENTIAL_PRESSURE
import pl.miberen.logger.domain.model.Measurement.Type.INTERNAL_AIR_QUALITY
import pl.miberen.logger.domain.model.Measurement.Type.TEMPERATURE
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.utils.MeasurementVisual

private val displayPreferences = listOf(TEMPERATURE, DIFFERENTIAL_PRESSURE, ALARM, INTERNAL_AIR_QUALITY)

/**
 * Returns the first slot, in the map's own iteration order, whose type equals the given one, or
 * null if no slot has it.
 */
private fun SensorData.getIndexOfFirst(type: Type): Int? {
    return sensorDetails.measurementTypes.filterValues { it == type }.keys.firstOrNull()
}

/**
 * Goes through the preferred types in list order, then falls back to the lowest slot number; e.g.
 * {1: a type not in the list, 3: ALARM} gives 3, while an empty map throws.
 */
fun getSlotToDisplayFirst(sensorData: SensorData): Int {
    return displayPreferences.firstNotNullOfOrNull { sensorData.getIndexOfFirst(it) }
        ?: sensorData.sensorDetails.measurementTypes.keys.minOrNull()
        ?: throw IllegalStateException("Received measurements with no slots")
}

/**
 * Items come out sorted by ascending slot number, whatever the map's order.
 */
fun getMeasurementSelectionSpinnerMap(context: Context, types: Map<Int, Type>): List<MeasurementSpinnerItem> {
    return types.map { it.key to it.value }
        .sortedBy { it.first }
        .map { (slot, type) ->
            val measurementName = context.getString(MeasurementVisual.of(type).nameId)
            MeasurementSpinnerItem(slot, type, measurementName)
        }
}
