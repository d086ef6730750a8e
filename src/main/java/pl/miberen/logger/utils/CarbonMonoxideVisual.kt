/*
 * Formats carbon monoxide readings with a localized pattern and no decimal places. Unlike ambient
 * light, it always supplies an incomplete-state string.
 */
package pl.miberen.logger.utils

import android.content.Context

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.CarbonMonoxide

object CarbonMonoxideVisual : MeasurementVisual<CarbonMonoxide>() {
    override val defectiveId: Int = R.string.all_defective_carbon_monoxide
    override val iconId: Int = R.drawable.vd_carbon_monoxide
    override val incompleteId: Int = R.string.all_incomplete_carbon_monoxide
    override val nameId: Int = R.string.all_carbon_monoxide
    override val valuePrecision: Int = 0

    override fun getValueFormatter(context: Context): String = context.getString(R.string.all_pattern_carbon_monoxide)

    override fun format(
        context: Context,
        measurement: CarbonMonoxide
    ): String = format(measurement, R.string.all_pattern_carbon_monoxide, context)

    /**
     * toInt truncates toward zero, so 12.9 shows as 12 and -0.5 as 0; the pattern receives an Int,
     * not text.
     */
    override fun format(
        context: Context,
        value: Double
    ): String = String.format(getValueFormatter(context), value.toInt())

    override val iconPadding = 5f
}
