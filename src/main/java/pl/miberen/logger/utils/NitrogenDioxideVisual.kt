/*
 * Supplies MeasurementVisual with how nitrogen dioxide readings are shown: a string pattern,
 * whole-number precision, and resource ids for the name, icon, and defective and incomplete
 * messages. Both format overloads draw on the same pattern resource.
 */
package pl.miberen.logger.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.NitrogenDioxide

object NitrogenDioxideVisual: MeasurementVisual<NitrogenDioxide>() {

    override fun format(context: Context, measurement: NitrogenDioxide): String {
        return format(measurement, R.string.all_pattern_nitrogen_dioxide, context)
    }

    override fun format(context: Context, value: Double): String {
        // toInt truncates toward zero rather than rounding, so 41.8 prints as 41, not 42, in line
        // with valuePrecision 0.
        return getValueFormatter(context).format(value.toInt())
    }

    override fun getValueFormatter(context: Context): String = context.getString(R.string.all_pattern_nitrogen_dioxide)

    override val valuePrecision = 0

    @StringRes
    override val defectiveId = R.string.all_defective_nitrogen_dioxide
    @StringRes
    override val incompleteId: Int = R.string.all_incomplete_nitrogen_dioxide
    @DrawableRes
    override val iconId = R.drawable.vd_nitrogen_dioxide
    @StringRes
    override val nameId = R.string.all_nitrogen_dioxide
    override val iconPadding = 5f
}
