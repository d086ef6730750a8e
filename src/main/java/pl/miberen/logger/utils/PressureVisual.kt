/*
 * Supplies MeasurementVisual with how pressure readings are shown. It is the only visual in this
 * set whose value keeps one decimal place and the only one with no incomplete message.
 */
package pl.miberen.logger.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Pressure
import pl.miberen.logger.domain.toRoundString

object PressureVisual: MeasurementVisual<Pressure>() {

    override fun format(context: Context, measurement: Pressure): String {
        return format(measurement, R.string.all_pattern_pressure, context)
    }

    override fun format(context: Context, value: Double): String {
        // The pattern receives the String from toRoundString, not an Int as in the other visuals,
        // so the pattern's placeholder must accept a string.
        return getValueFormatter(context).format(value.toRoundString())
    }

    override fun getValueFormatter(context: Context): String = context.getString(R.string.all_pattern_pressure)

    /**
     * One decimal place, matching the rounded string passed to the pattern above.
     */
    override val valuePrecision = 1

    @StringRes
    override val defectiveId = R.string.all_defective_pressure
    /**
     * Nullable and null, where the other visuals declare a non-null Int, so code reading
     * incompleteId must handle its absence for pressure.
     */
    @StringRes
    override val incompleteId: Int? = null
    @DrawableRes
    override val iconId = R.drawable.vd_pressure
    @StringRes
    override val nameId = R.string.all_pressure
    override val iconPadding = 5f
}
