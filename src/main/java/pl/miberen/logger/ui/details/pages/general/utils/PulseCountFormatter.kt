/*
 * Labels chart axis values as a bare integer count, truncating any fraction, so 3.8 shows "3".
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase

class PulseCountFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = "%d".format(value.toInt())
}
