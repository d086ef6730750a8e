/*
 * Shows leakage readings as one of two words, leak or OK, instead of a number, for both boolean
 * measurements and raw double values.
 */
package pl.miberen.logger.utils

import android.content.Context

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Leakage

object LeakageVisual : MeasurementVisual<Leakage>() {
    override val iconPadding: Float = 5f
    override val nameId = R.string.all_leakage
    override val iconId = R.drawable.vd_leakage
    override val incompleteId = null
    override val valuePrecision = 0
    override val defectiveId = R.string.all_defective_leakage
    /**
     * The pattern passes its single argument through unchanged.
     */
    override fun getValueFormatter(context: Context) = "%s"

    override fun format(context: Context, measurement: Leakage) = when (measurement.value) {
        true -> context.getString(R.string.all_leakage_value_leakage)
        false -> context.getString(R.string.all_leakage_value_ok)
    }

    /**
     * Only exactly 0.0 reads as OK; any other value, including negatives and NaN, reads as a leak.
     */
    override fun format(context: Context, value: Double) = if (value == 0.0) {
        context.getString(R.string.all_leakage_value_ok)
    } else {
        context.getString(R.string.all_leakage_value_leakage)
    }
}
