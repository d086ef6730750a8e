/*
 * Turns SDK measurements read per channel into the logger's domain measurement types. map walks
 * each channel entry and passes the value to mapMeasurement, keeping the channel number as the
 * key. mapMeasurement picks the domain class from the SDK subtype. It sets the status to VALID or
 * ERROR from isValid, passes isValid through as well, and marks accuracy as NOT_SUPPORTED. An
 * unrecognised subtype throws IllegalStateException from error, which escapes map and fails the
 * whole conversion rather than skipping that channel.
 */
package pl.miberen.logger.remote

import pl.miberen.cloud.sdk.api.measurements.types.Alarm
import pl.miberen.cloud.sdk.api.measurements.types.DifferentialPressure
import pl.miberen.cloud.sdk.api.measurements.types.ElectricityUsage
import pl.miberen.cloud.sdk.api.measurements.types.Humidity
import pl.miberen.cloud.sdk.api.measurements.types.Measurement
import pl.miberen.cloud.sdk.api.measurements.types.Pressure
import pl.miberen.cloud.sdk.api.measurements.types.PulseCount
import pl.miberen.cloud.sdk.api.measurements.types.Temperature
import pl.miberen.cloud.sdk.api.measurements.types.WaterUsage
import pl.miberen.logger.domain.model.Accuracy
import pl.miberen.logger.domain.model.ElectricityUsageInWatts
import pl.miberen.logger.domain.model.Measurement.Status as MeasurementStatus

object MeasurementMapper {
    /**
     * mapNotNull pairs each channel with its mapped value and skips the entry if mapMeasurement
     * yields null. toMap then rebuilds the map, and the keys stay unique because they come from a
     * map.
     */
    fun map(measurements: Map<Int, Measurement<Any>>): Map<Int, pl.miberen.logger.domain.model.Measurement<*>> = measurements
        .mapNotNull { (ch, measurement) ->
            mapMeasurement(measurement)?.let { mappedMeasurement ->
                ch to mappedMeasurement
            }
        }
        .toMap()

    /**
     * Every branch copies the raw value except two. Pressure is cut to an integer with toInt and
     * then divided by 100.0, so a raw 101325 becomes 1013.25 and any fractional part of the raw
     * value is lost. Electricity usage is read through its watts property into
     * ElectricityUsageInWatts.
     */
    fun mapMeasurement(measurement: Measurement<Any>): pl.miberen.logger.domain.model.Measurement<*>? = when (measurement) {
        is Temperature -> pl.miberen.logger.domain.model.Temperature(
            measurement.get(),
            if (measurement.isValid) MeasurementStatus.VALID else MeasurementStatus.ERROR,
            Accuracy.NOT_SUPPORTED,
            measurement.isValid,
        )
        is Humidity -> pl.miberen.logger.domain.model.Humidity(
            measurement.get(),
            if (measurement.isValid) MeasurementStatus.VALID else MeasurementStatus.ERROR,
            Accuracy.NOT_SUPPORTED,
            measurement.isValid,
        )
        // The SDK reports pressure in hundredths of the domain unit
        is Pressure -> pl.miberen.logger.domain.model.Pressure(
            measurement.get().toInt() / 100.0,
            if (measurement.isValid) MeasurementStatus.VALID else MeasurementStatus.ERROR,
            Accuracy.NOT_SUPPORTED,
            measurement.isValid,
        )
        is DifferentialPressure -> pl.miberen.logger.domain.model.DifferentialPressure(
            measurement.get(),
            if (measurement.isValid) MeasurementStatus.VALID else MeasurementStatus.ERROR,
            Accuracy.NOT_SUPPORTED,
            measurement.isValid,
        )
        is Alarm -> pl.miberen.logger.domain.model.Alarm(
            measurement.get(),
            if (measurement.isValid) MeasurementStatus.VALID else MeasurementStatus.ERROR,
            Accuracy.NOT_SUPPORTED,
            measurement.isValid,
        )
        is PulseCount -> pl.miberen.logger.domain.model.PulseCount(
            measurement.get(),
            if (measurement.isValid) MeasurementStatus.VALID else MeasurementStatus.ERROR,
            Accuracy.NOT_SUPPORTED,
            measurement.isValid,
        )
        is WaterUsage -> pl.miberen.logger.domain.model.WaterUsage(
            measurement.get(),
            if (measurement.isValid) MeasurementStatus.VALID else MeasurementStatus.ERROR,
            Accuracy.NOT_SUPPORTED,
            measurement.isValid,
        )
        is ElectricityUsage -> ElectricityUsageInWatts(
            measurement.get().watts,
            if (measurement.isValid) MeasurementStatus.VALID else MeasurementStatus.ERROR,
            Accuracy.NOT_SUPPORTED,
            measurement.isValid,
        )
        else -> error("Measurement: $measurement")
    }
}
