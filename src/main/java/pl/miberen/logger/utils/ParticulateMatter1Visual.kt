/*
 * Supplies MeasurementVisual with the display settings for PM1 readings, reusing the particulate
 * pattern and giving PM1-specific ids for the name and the defective and incomplete messages.
 */
package pl.miberen.logger.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.ParticulateMatter1

object ParticulateMatter1Visual: MeasurementVisual<ParticulateMatter1>() {

    override fun format(context: Context, measurement: ParticulateMatter1): String {
        return format(measurement, R.string.all_pattern_particulate_matter, context)
    }

    override fun format(context: Context, value: Double): String {
        // The Double is cut to an Int before it fills the pattern, so 7.99 is printed as 7.
        return getValueFormatter(context).format(value.toInt())
    }

    /**
     * Shared with the PM10 and PM2.5 visuals; only the messages and name differ between the three.
     */
    override fun getValueFormatter(context: Context): String = context.getString(R.string.all_pattern_particulate_matter)

    override val valuePrecision = 0

    @StringRes
    override val defectiveId = R.string.all_defective_particulate_matter_1
    @StringRes
    override val incompleteId: Int = R.string.all_incomplete_particulate_matter_1
    @DrawableRes
    override val iconId = R.drawable.vd_nitrogen_dioxide
    @StringRes
    override val nameId = R.string.all_particulate_matter_1
    override val iconPadding = 5f
}
