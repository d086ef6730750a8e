/*
 * Formats ambient-light readings with a localized pattern and one decimal of precision. A
 * measurement goes through the base class's format with the pattern resource. A raw value is
 * rounded to text by toRoundString and inserted into the same pattern, which getValueFormatter
 * fetches.
 */
package pl.miberen.logger.utils

import android.content.Context

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.AmbientLight
import pl.miberen.logger.domain.toRoundString

object AmbientLightVisual : MeasurementVisual<AmbientLight>() {
    override val defectiveId: Int = R.string.all_defective_ambient_light
    override val iconId: Int = R.drawable.vd_ambient_light
    override val incompleteId: Int? = R.string.all_incomplete_ambient_light
    override val nameId: Int = R.string.all_ambient_light
    override val valuePrecision: Int = 1

    override fun getValueFormatter(context: Context): String = context.getString(R.string.all_pattern_ambient_light)

    override fun format(
        context: Context,
        measurement: AmbientLight
    ): String = format(measurement, R.string.all_pattern_ambient_light, context)

    /**
     * The pattern is read from resources again on every call, so it follows the current locale.
     */
    override fun format(
        context: Context,
        value: Double
    ): String = String.format(getValueFormatter(context), value.toRoundString())

    override val iconPadding = 5f
}
