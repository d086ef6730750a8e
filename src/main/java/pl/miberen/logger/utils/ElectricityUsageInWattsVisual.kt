/*
 * Supplies the names, icon and pattern for showing electricity usage in watts, with one decimal
 * place of precision. It shares its icon with the watt-hours visual but uses no icon padding.
 */
package pl.miberen.logger.utils

import android.content.Context
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.ElectricityUsageInWatts
import pl.miberen.logger.domain.toRoundString

object ElectricityUsageInWattsVisual : MeasurementVisual<ElectricityUsageInWatts>() {
    override val nameId: Int = R.string.all_electricity_usage_in_watts
    override val defectiveId: Int = R.string.all_defective_electricity_usage_in_watts
    override val incompleteId: Int? = null
    override val iconId: Int = R.drawable.vd_electricity
    override val iconPadding: Float = 0f
    override val valuePrecision: Int = 1

    override fun getValueFormatter(context: Context): String =
        context.getString(R.string.all_pattern_electricity_usage_in_watts)

    /**
     * Unlike the whole-number visuals, the value goes through toRoundString rather than being
     * truncated with toInt.
     */
    override fun format(context: Context, value: Double): String =
        getValueFormatter(context).format(value.toRoundString())

    /**
     * The measurement is formatted with the same pattern resource as raw values.
     */
    override fun format(context: Context, measurement: ElectricityUsageInWatts): String =
        measurement.format(R.string.all_pattern_electricity_usage_in_watts, context)
}
