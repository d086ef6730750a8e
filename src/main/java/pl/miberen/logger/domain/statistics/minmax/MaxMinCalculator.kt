/*
 * Accumulates, per slot, the smallest and largest reading, plus the earliest and latest bundle
 * timestamp, over a stream of bundles. Each next call skips invalid bundles and updates the
 * timestamp span. It then passes each valid reading of a supported type to check, which updates
 * the two maps. State persists across calls, so calculate reports everything fed in since
 * construction.
 */
package pl.miberen.logger.domain.statistics.minmax

import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.statistics.Calculator

class MaxMinCalculator : Calculator<MinMaxResult> {

    private var firstTimestamp: Long? = null
    private var lastTimestamp: Long? = null

    private val minValues = hashMapOf<Int, Value>()
    private val maxValues = hashMapOf<Int, Value>()

    /**
     * Both maps are seeded with the first reading for a slot. An entry is replaced only on a
     * strict comparison of double values, so ties keep the older entry: readings 5, 3, 5 leave min
     * 3 and max the first 5.
     */
    private fun check(slot: Int, type: Measurement.Type, value: Number, timestamp: Long) {
        if (minValues[slot] == null) minValues[slot] = Value(value, type, timestamp)
        if (maxValues[slot] == null) maxValues[slot] = Value(value, type, timestamp)
        minValues[slot]?.let {
            if (it.measurement.toDouble() > value.toDouble()) {
                minValues[slot] = Value(value, type, timestamp)
            }
        }
        maxValues[slot]?.let {
            if (it.measurement.toDouble() < value.toDouble()) {
                maxValues[slot] = Value(value, type, timestamp)
            }
        }
    }

    /**
     * The when has no else branch, so adding a Type value stops compilation until that value is
     * classified here.
     */
    private fun isSupportedMinMaxType(type: Measurement.Type): Boolean {
        return when (type) {
            Measurement.Type.TEMPERATURE,
            Measurement.Type.HUMIDITY,
            Measurement.Type.PRESSURE,
            Measurement.Type.DIFFERENTIAL_PRESSURE,
            Measurement.Type.INTERNAL_AIR_QUALITY,
            Measurement.Type.PULSE_COUNT,
            Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS,
            Measurement.Type.WATER_USAGE,
            Measurement.Type.SOIL_WATER_TENSION,
            Measurement.Type.ELECTRICITY_USAGE_IN_WATTS,
            Measurement.Type.CARBON_MONOXIDE,
            Measurement.Type.NITROGEN_DIOXIDE,
            Measurement.Type.HYDROGEN_SULFIDE,
            Measurement.Type.AMBIENT_LIGHT,
            Measurement.Type.PM1,
            Measurement.Type.PM2_5,
            Measurement.Type.PM10 -> true
            Measurement.Type.ALARM,
            Measurement.Type.LEAKAGE -> false
        }
    }

    override fun next(record: MeasurementBundle) {
        if (!record.isValid) return
        // An unset bound is compared against the sentinel values, so the first valid bundle always
        // sets firstTimestamp, while lastTimestamp stays null until a timestamp above 0 arrives.
        firstTimestamp = if (record.timestamp < (firstTimestamp ?: FIRST_TIMESTAMP_INITIAL_VALUE)) {
            record.timestamp
        } else {
            firstTimestamp
        }
        lastTimestamp = if (record.timestamp > (lastTimestamp ?: LAST_TIMESTAMP_INITIAL_VALUE)) {
            record.timestamp
        } else {
            lastTimestamp
        }
        // Map keys are slots; the cast assumes each supported reading holds a Number and throws
        // otherwise.
        record.measurements.filter {
            it.value.isValid && isSupportedMinMaxType(it.value.type)
        }.forEach { (key, value) ->
            check(key, value.type, value.value as Number, record.timestamp)
        }
    }

    override fun calculate(): MinMaxResult {
        return MinMaxResult(minValues, maxValues, firstTimestamp, lastTimestamp)
    }

    companion object {
        private const val FIRST_TIMESTAMP_INITIAL_VALUE = Long.MAX_VALUE
        private const val LAST_TIMESTAMP_INITIAL_VALUE = 0L
    }
}
