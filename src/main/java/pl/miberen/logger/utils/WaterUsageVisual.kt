/*
 * Describes how a WaterUsage measurement is shown: its name, defective and incomplete texts, water
 * icon and value pattern, all taken from resources.
 */
package pl.miberen.logger.utils

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.WaterUsage

object WaterUsageVisual : MeasurementVisual<WaterUsage>() {

    @StringRes
    override val nameId = R.string.all_water_usage

    @StringRes
    override val defectiveId = R.string.all_defective_water_usage

    /**
     * Unlike temperature, water usage has an incomplete-state text.
     */
    @StringRes
    override val incompleteId = R.string.all_incomplete_water_usage

    @DrawableRes
    override val iconId = R.drawable.vd_water

    override val valuePrecision = 0

    override val iconPadding = 6f

    override fun format(context: Context, measurement: WaterUsage) = format(measurement, R.string.all_pattern_water_usage, context)

    override fun getValueFormatter(context: Context) = context.getString(R.string.all_pattern_water_usage)

    /**
     * toInt truncates the Double, so 12.9 is formatted as 12 and the pattern always receives a
     * whole number.
     */
    override fun format(context: Context, value: Double) = String.format(getValueFormatter(context), value.toInt())
}
