/*
 * Supplies MeasurementVisual with the display settings for PM2.5 readings, reusing the particulate
 * pattern alongside PM2.5-specific ids for the name and the defective and incomplete messages.
 */
package pl.miberen.logger.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.ParticulateMatter2_5

object ParticulateMatter2_5Visual: MeasurementVisual<ParticulateMatter2_5>() {

    override fun format(context: Context, measurement: ParticulateMatter2_5): String {
        return format(measurement, R.string.all_pattern_particulate_matter, context)
    }

    override fun format(context: Context, value: Double): String {
        // toInt drops the fraction, so 12.5 becomes 12; this matches valuePrecision 0 below.
        return getValueFormatter(context).format(value.toInt())
    }

    /**
     * The PM10 and PM1 visuals read this same pattern resource.
     */
    override fun getValueFormatter(context: Context): String = context.getString(R.string.all_pattern_particulate_matter)

    override val valuePrecision = 0

    @StringRes
    override val defectiveId = R.string.all_defective_particulate_matter_2_5
    @StringRes
    override val incompleteId: Int = R.string.all_incomplete_particulate_matter_2_5
    @DrawableRes
    override val iconId = R.drawable.vd_nitrogen_dioxide
    @StringRes
    override val nameId = R.string.all_particulate_matter_2_5
    override val iconPadding = 5f
}
