/*
 * Supplies the names, icon and pattern for showing hydrogen sulfide with one decimal place of
 * precision. It also defines an incomplete-state text, which most of these visuals leave null.
 */
package pl.miberen.logger.utils

import android.content.Context
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.HydrogenSulfide
import pl.miberen.logger.domain.toRoundString

object HydrogenSulfideVisual : MeasurementVisual<HydrogenSulfide>() {
    override val nameId: Int = R.string.all_hydrogen_sulfide
    override val defectiveId: Int = R.string.all_defective_hydrogen_sulfide
    override val incompleteId: Int? = R.string.all_incomplete_hydrogen_sulfide
    override val iconId: Int = R.drawable.vd_hydrogen_sulfide
    override val iconPadding: Float = 5f
    override val valuePrecision: Int = 1

    override fun getValueFormatter(context: Context): String =
        context.getString(R.string.all_pattern_hydrogen_sulfide)

    /**
     * The value goes through toRoundString rather than being truncated with toInt.
     */
    override fun format(context: Context, value: Double): String =
        getValueFormatter(context).format(value.toRoundString())

    /**
     * The measurement is formatted with the same pattern resource as raw values.
     */
    override fun format(context: Context, measurement: HydrogenSulfide): String =
        measurement.format(R.string.all_pattern_hydrogen_sulfide, context)
}
