/*
 * Supplies MeasurementVisual with how pulse counts are shown: an integer pattern, precision 0, and
 * ids for the name, pulse icon, and defective and incomplete messages.
 */
package pl.miberen.logger.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.PulseCount

object PulseCountVisual: MeasurementVisual<PulseCount>() {

    override fun format(context: Context, measurement: PulseCount): String {
        return format(measurement, R.string.all_pattern_pulse_count, context)
    }

    override fun format(context: Context, value: Double): String {
        // The count is truncated with toInt, so 120.6 is displayed as 120.
        return getValueFormatter(context).format(value.toInt())
    }

    override fun getValueFormatter(context: Context): String = context.getString(R.string.all_pattern_pulse_count)

    override val valuePrecision = 0

    @StringRes
    override val defectiveId = R.string.all_defective_pulse_count
    @StringRes
    override val incompleteId: Int = R.string.all_incomplete_pulse_count
    @DrawableRes
    override val iconId = R.drawable.vd_pulse
    @StringRes
    override val nameId = R.string.all_pulse_count
    /**
     * 3f, smaller than the 5f padding used by the other visuals here.
     */
    override val iconPadding = 3f
}
