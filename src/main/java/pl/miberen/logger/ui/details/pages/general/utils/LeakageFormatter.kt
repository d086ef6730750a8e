/*
 * Formats chart axis values for a leakage reading: 1 shows the leakage string, 0 shows the OK
 * string, and any other value gets an empty label.
 */
package pl.miberen.logger.ui.details.pages.general.utils

import android.content.Context
import com.github.mikephil.charting.components.AxisBase
import pl.miberen.logger.R

class LeakageFormatter(val context: Context) : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = when (value) {
        1f -> context.getString(R.string.all_leakage_value_leakage)
        0f -> context.getString(R.string.all_leakage_value_ok)
        else -> ""
    }
}
