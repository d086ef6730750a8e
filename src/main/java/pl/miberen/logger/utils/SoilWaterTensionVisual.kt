/*
 * Supplies the display resources and text formatting for soil water tension readings. These are
 * its name, icon and defect text, whole-number formatting, and a color and label for each of the
 * five tension ranges. The shared format pattern string is used both for raw values and for
 * measurement objects.
 */
package pl.miberen.logger.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SoilWaterTension
import pl.miberen.logger.domain.model.SoilWaterTension.Range.Dry
import pl.miberen.logger.domain.model.SoilWaterTension.Range.Irrigated
import pl.miberen.logger.domain.model.SoilWaterTension.Range.Saturated
import pl.miberen.logger.domain.model.SoilWaterTension.Range.VeryIrrigated
import pl.miberen.logger.domain.model.SoilWaterTension.Range.Wet

object SoilWaterTensionVisual : MeasurementVisual<SoilWaterTension>() {

    @StringRes
    override val nameId = R.string.all_soil_water_tension

    @DrawableRes
    override val iconId = R.drawable.vd_soil_water_tension

    /**
     * Null means this measurement has no incomplete-state text.
     */
    override val incompleteId: Int? = null

    @StringRes
    override val defectiveId = R.string.all_defective_soil_water_tension

    /**
     * Zero decimals agrees with format(), which turns values into whole numbers.
     */
    override val valuePrecision = 0

    override val iconPadding = 5f

    override fun getValueFormatter(context: Context) =
        context.getString(R.string.all_pattern_soil_water_tension)

    /**
     * toInt truncates toward zero, so 12.9 is shown as 12 and -0.5 as 0; the pattern must take an
     * integer argument.
     */
    override fun format(context: Context, value: Double) =
        String.format(getValueFormatter(context), value.toInt())

    override fun format(context: Context, measurement: SoilWaterTension) =
        format(measurement, R.string.all_pattern_soil_water_tension, context)

    @ColorRes
    fun getRangeColor(measurement: SoilWaterTension) =
        when (measurement.range) {
            Saturated -> R.color.soil_water_tension_saturated
            Wet -> R.color.soil_water_tension_wet
            VeryIrrigated -> R.color.soil_water_tension_very_irrigated
            Irrigated -> R.color.soil_water_tension_irrigated
            Dry -> R.color.soil_water_tension_dry
        }

    fun getRangeText(context: Context, measurement: SoilWaterTension) =
        when (measurement.range) {
            Saturated -> context.getString(R.string.all_soil_water_tension_saturated)
            Wet -> context.getString(R.string.all_soil_water_tension_wet)
            VeryIrrigated -> context.getString(R.string.all_soil_water_tension_very_irrigated)
            Irrigated -> context.getString(R.string.all_soil_water_tension_irrigated)
            Dry -> context.getString(R.string.all_soil_water_tension_dry)
        }
}
