/*
 * Labels chart axis values in ppm, truncating toward zero, so 4.9 shows as "4 ppm".
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase

class NitrogenDioxideFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = "%d ppm".format(value.toInt())
}
