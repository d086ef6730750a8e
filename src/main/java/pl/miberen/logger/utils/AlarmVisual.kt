/*
 * Renders an alarm reading as one of two localized labels, alarm or ok, whether it arrives as the
 * boolean measurement or as a raw number. There is no incomplete-state text, and precision is
 * zero.
 */
package pl.miberen.logger.utils

import android.content.Context

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Alarm

object AlarmVisual : MeasurementVisual<Alarm>() {
    override val defectiveId: Int = R.string.all_defective_ok_alarm
    override val iconId: Int = R.drawable.vd_ok_alarm
    override val incompleteId: Int? = null
    override val nameId: Int = R.string.all_ok_alarm
    override val valuePrecision: Int = 0

    /**
     * The label comes whole from resources, so the pattern is a bare placeholder.
     */
    override fun getValueFormatter(context: Context): String = "%s"

    override fun format(
        context: Context,
        measurement: Alarm
    ): String = context.getString(
        if (measurement.value) {
            R.string.all_ok_alarm_value_alarm
        } else {
            R.string.all_ok_alarm_value_ok
        }
    )


    /**
     * Only exactly 0.0 reads as ok; any other value, negative included, reads as alarm.
     */
    override fun format(
        context: Context,
        value: Double
    ): String = context.getString(
        if (value == 0.0) {
            R.string.all_ok_alarm_value_ok
        } else {
            R.string.all_ok_alarm_value_alarm
        }
    )

    override val iconPadding = 5f
}
