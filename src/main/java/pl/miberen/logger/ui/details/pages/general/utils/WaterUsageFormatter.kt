/*
 * Labels chart axis values in litres, truncating the fraction, so 2.9 reads "2 L".
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase

class WaterUsageFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = "%d L".format(value.toInt())
}
