/*
 * Chart axis formatters are chosen by measurement type here: the companion's forType maps each
 * Measurement.Type to a new ChartFormatter instance, which MPAndroidChart then calls to label axis
 * values and limit lines. Because the when is an expression over the enum, it must cover every
 * constant, so adding a type to Measurement.Type forces a branch here. Only the alarm and leakage
 * formatters receive the Context. ChartHelper calls forType for both the left axis and the
 * limit-line labels.
 */
package pl.miberen.logger.ui.details.pages.general.utils

import android.content.Context
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import pl.miberen.logger.domain.model.Measurement

interface ChartFormatter : IAxisValueFormatter {
    companion object {
        /**
         * Each call builds a fresh formatter, so callers share no formatter state.
         */
        fun forType(context: Context, measurementType: Measurement.Type): ChartFormatter = when (measurementType) {
            Measurement.Type.TEMPERATURE -> TemperatureFormatter()
            Measurement.Type.HUMIDITY -> HumidityFormatter()
            Measurement.Type.PRESSURE -> PressureFormatter()
            Measurement.Type.DIFFERENTIAL_PRESSURE -> DifferentialPressureFormatter()
            Measurement.Type.INTERNAL_AIR_QUALITY -> InternalAirQualityFormatter()
            Measurement.Type.ALARM -> AlarmFormatter(context)
            Measurement.Type.LEAKAGE -> LeakageFormatter(context)
            Measurement.Type.PULSE_COUNT -> PulseCountFormatter()
            Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS -> ElectricityUsageInWattHoursFormatter()
            Measurement.Type.WATER_USAGE -> WaterUsageFormatter()
            Measurement.Type.SOIL_WATER_TENSION -> SoilWaterTensionFormatter()
            Measurement.Type.ELECTRICITY_USAGE_IN_WATTS -> ElectricityUsageInWattsFormatter()
            Measurement.Type.CARBON_MONOXIDE -> CarbonMonoxideFormatter()
            Measurement.Type.NITROGEN_DIOXIDE -> NitrogenDioxideFormatter()
            Measurement.Type.HYDROGEN_SULFIDE -> HydrogenSulfideFormatter()
            Measurement.Type.AMBIENT_LIGHT -> AmbientLightFormatter()
            // The three particulate sizes share one formatter, so their labels use the same units
            // and format.
            Measurement.Type.PM1, Measurement.Type.PM2_5, Measurement.Type.PM10 -> ParticulateMatterFormatter()
        }
    }
}
