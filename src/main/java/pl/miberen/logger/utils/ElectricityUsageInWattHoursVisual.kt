/*
 * Supplies the names, icon, padding and pattern for showing electricity usage in watt-hours as
 * whole numbers. Unlike the watts visual, it also defines an incomplete-state text.
 */
package pl.miberen.logger.utils

import android.content.Context
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.ElectricityUsageInWattHours

object ElectricityUsageInWattHoursVisual : MeasurementVisual<ElectricityUsageInWattHours>() {
    override val nameId: Int = R.string.all_electricity_usage_in_watt_hours
    override val defectiveId: Int = R.string.all_defective_electricity_usage_in_watt_hours
    override val incompleteId: Int = R.string.all_incomplete_electricity_usage_in_watt_hours
    override val iconId: Int = R.drawable.vd_electricity
    override val iconPadding: Float = 3f
    override val valuePrecision: Int = 0

    override fun getValueFormatter(context: Context): String =
        context.getString(R.string.all_pattern_electricity_usage_in_watt_hours)

    /**
     * toInt truncates rather than rounds, so 1499.9 Wh is shown as 1499.
     */
    override fun format(context: Context, value: Double): String =
        getValueFormatter(context).format(value.toInt())

    /**
     * The measurement is formatted with the same pattern resource as raw values.
     */
    override fun format(context: Context, measurement: ElectricityUsageInWattHours): String =
        measurement.format(R.string.all_pattern_electricity_usage_in_watt_hours, context)
}
