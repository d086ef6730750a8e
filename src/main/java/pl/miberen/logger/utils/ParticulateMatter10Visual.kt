/*
 * Supplies MeasurementVisual with the display settings for PM10 readings: a shared particulate
 * pattern, whole-number precision, and resource ids for the name, icon, and defective and
 * incomplete messages.
 */
package pl.miberen.logger.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.ParticulateMatter10

object ParticulateMatter10Visual: MeasurementVisual<ParticulateMatter10>() {

    override fun format(context: Context, measurement: ParticulateMatter10): String {
        return format(measurement, R.string.all_pattern_particulate_matter, context)
    }

    override fun format(context: Context, value: Double): String {
        // Truncation, not rounding: 19.9 is shown as 19 and -3.7 as -3.
        return getValueFormatter(context).format(value.toInt())
    }

    /**
     * PM1 and PM2.5 read this same pattern resource, so editing its text changes all three.
     */
    override fun getValueFormatter(context: Context): String = context.getString(R.string.all_pattern_particulate_matter)

    override val valuePrecision = 0

    @StringRes
    override val defectiveId = R.string.all_defective_particulate_matter_10
    @StringRes
    override val incompleteId: Int = R.string.all_incomplete_particulate_matter_10
    @DrawableRes
    override val iconId = R.drawable.vd_nitrogen_dioxide
    @StringRes
    override val nameId = R.string.all_particulate_matter_10
    override val iconPadding = 5f
}
