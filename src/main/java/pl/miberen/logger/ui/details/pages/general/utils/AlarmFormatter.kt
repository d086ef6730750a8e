/*
 * Labels chart axis values for a binary alarm series with localized text.
 */
package pl.miberen.logger.ui.details.pages.general.utils

import android.content.Context
import com.github.mikephil.charting.components.AxisBase
import pl.miberen.logger.R

class AlarmFormatter(val context: Context) : ChartFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        // Only exact 1 and 0 get a label; any other value, such as 0.5, shows blank.
        return when (value) {
            1f -> context.getString(R.string.all_ok_alarm_value_alarm)
            0f -> context.getString(R.string.all_ok_alarm_value_ok)
            else -> ""
        }
    }
}
