/*
 * Labels chart axis values in kPa, truncating toward zero, so -33.6 becomes "-33 kPa".
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase

class SoilWaterTensionFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = "%d kPa".format(value.toInt())
}
