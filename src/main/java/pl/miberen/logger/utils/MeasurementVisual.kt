/*
 * Defines the common shape of the per-measurement visuals: resource ids for name, icon and status
 * messages, a value pattern, and formatting of either a typed measurement or a raw double. The
 * companion is the entry point: format screens out unusable readings, then dispatches on the
 * measurement's runtime type to the matching object, while of picks a visual from a
 * Measurement.Type when only the type is known. The visuals in this document are singleton objects
 * with no mutable state.
 */
package pl.miberen.logger.utils

import android.content.Context

import pl.miberen.logger.domain.model.Accuracy
import pl.miberen.logger.domain.model.Alarm
import pl.miberen.logger.domain.model.AmbientLight
import pl.miberen.logger.domain.model.CarbonMonoxide
import pl.miberen.logger.domain.model.DifferentialPressure
import pl.miberen.logger.domain.model.ElectricityUsageInWattHours
import pl.miberen.logger.domain.model.ElectricityUsageInWatts
import pl.miberen.logger.domain.model.Humidity
import pl.miberen.logger.domain.model.HydrogenSulfide
import pl.miberen.logger.domain.model.InternalAirQuality
import pl.miberen.logger.domain.model.Leakage
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.NitrogenDioxide
import pl.miberen.logger.domain.model.ParticulateMatter1
import pl.miberen.logger.domain.model.ParticulateMatter10
import pl.miberen.logger.domain.model.ParticulateMatter2_5
import pl.miberen.logger.domain.model.Pressure
import pl.miberen.logger.domain.model.PulseCount
import pl.miberen.logger.domain.model.SoilWaterTension
import pl.miberen.logger.domain.model.Temperature
import pl.miberen.logger.domain.model.WaterUsage
import pl.miberen.logger.domain.toRoundString

/**
 * Being sealed, its subclasses are limited to this module and package, so the set of visuals is
 * closed.
 */
sealed class MeasurementVisual<T : Measurement<*>> {
    abstract val iconPadding: Float
    abstract val nameId: Int
    abstract val iconId: Int
    /**
     * Null when a measurement type has no incomplete-reading message, as in
     * InternalAirQualityVisual and LeakageVisual.
     */
    abstract val incompleteId: Int?
    abstract val valuePrecision: Int
    abstract val defectiveId: Int

    /**
     * Visuals with calibration messages override these two; on the rest, LeakageVisual included,
     * reading either throws IllegalStateException, so check the type before reading them.
     */
    open val notCalibratedId: Int
        get() = throw IllegalStateException()
    open val lowAccuracyId: Int
        get() = throw IllegalStateException()

    abstract fun getValueFormatter(context: Context): String
    /**
     * Internal and typed by T, so code outside the module goes through the companion format
     * instead.
     */
    internal abstract fun format(context: Context, measurement: T): String
    abstract fun format(context: Context, value: Double): String
    /**
     * Rounds the value to precision digits with toRoundString and substitutes that string into the
     * pattern, while the two-argument overload leaves handling of the value to each visual.
     */
    fun format(context: Context, value: Double, precision: Int) =
        String.format(getValueFormatter(context), value.toRoundString(precision))

    companion object {
        // Invalid or uncalibrated measurements are shown as a dash
        fun format(context: Context, measurement: Measurement<*>): String {
            // Status is checked before accuracy, so a non-VALID reading gives a dash whatever its
            // accuracy; a valid reading with any accuracy other than NOT_CALIBRATED is formatted
            // normally.
            return if (measurement.status != Measurement.Status.VALID) {
                "-"
            } else if (measurement.accuracy == Accuracy.NOT_CALIBRATED) {
                "-"
            } else {
                internalFormat(context, measurement)
            }
        }

        // The is checks smart-cast the star-projected measurement so each object's typed format
        // can be called; with no else branch, the expression compiles only while these branches
        // cover every Measurement subtype.
        private fun internalFormat(context: Context, measurement: Measurement<*>) = when (measurement) {
            is Temperature -> TemperatureVisual.format(context, measurement)
            is Humidity -> HumidityVisual.format(context, measurement)
            is Pressure -> PressureVisual.format(context, measurement)
            is DifferentialPressure -> DifferentialPressureVisual.format(context, measurement)
            is InternalAirQuality -> InternalAirQualityVisual.format(context, measurement)
            is Alarm -> AlarmVisual.format(context, measurement)
            is Leakage -> LeakageVisual.format(context, measurement)
            is PulseCount -> PulseCountVisual.format(context, measurement)
            is ElectricityUsageInWattHours -> ElectricityUsageInWattHoursVisual.format(context, measurement)
            is WaterUsage -> WaterUsageVisual.format(context, measurement)
            is SoilWaterTension -> SoilWaterTensionVisual.format(context, measurement)
            is ElectricityUsageInWatts -> ElectricityUsageInWattsVisual.format(context, measurement)
            is CarbonMonoxide -> CarbonMonoxideVisual.format(context, measurement)
            is HydrogenSulfide -> HydrogenSulfideVisual.format(context, measurement)
            is NitrogenDioxide -> NitrogenDioxideVisual.format(context, measurement)
            is AmbientLight -> AmbientLightVisual.format(context, measurement)
            is ParticulateMatter1 -> ParticulateMatter1Visual.format(context, measurement)
            is ParticulateMatter2_5 -> ParticulateMatter2_5Visual.format(context, measurement)
            is ParticulateMatter10 -> ParticulateMatter10Visual.format(context, measurement)
        }

        // Returns a star-projected visual, so callers can use its resource ids and the
        // double-value format overloads but cannot pass a measurement to the typed format. Every
        // Type constant is listed without else, so a new constant fails compilation until mapped.
        fun of(type: Measurement.Type): MeasurementVisual<*> = when (type) {
            Measurement.Type.TEMPERATURE -> TemperatureVisual
            Measurement.Type.HUMIDITY -> HumidityVisual
            Measurement.Type.PRESSURE -> PressureVisual
            Measurement.Type.DIFFERENTIAL_PRESSURE -> DifferentialPressureVisual
            Measurement.Type.INTERNAL_AIR_QUALITY -> InternalAirQualityVisual
            Measurement.Type.ALARM -> AlarmVisual
            Measurement.Type.LEAKAGE -> LeakageVisual
            Measurement.Type.PULSE_COUNT -> PulseCountVisual
            Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS -> ElectricityUsageInWattHoursVisual
            Measurement.Type.WATER_USAGE -> WaterUsageVisual
            Measurement.Type.SOIL_WATER_TENSION -> SoilWaterTensionVisual
            Measurement.Type.ELECTRICITY_USAGE_IN_WATTS -> ElectricityUsageInWattsVisual
            Measurement.Type.CARBON_MONOXIDE -> CarbonMonoxideVisual
            Measurement.Type.NITROGEN_DIOXIDE -> NitrogenDioxideVisual
            Measurement.Type.HYDROGEN_SULFIDE -> HydrogenSulfideVisual
            Measurement.Type.AMBIENT_LIGHT -> AmbientLightVisual
            Measurement.Type.PM1 -> ParticulateMatter1Visual
            Measurement.Type.PM2_5 -> ParticulateMatter2_5Visual
            Measurement.Type.PM10 -> ParticulateMatter10Visual
        }
    }
}
