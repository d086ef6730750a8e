/*
 * Labels values in pascals, truncating toward zero, e.g. 12.7 becomes "12 Pa".
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase

class DifferentialPressureFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?) = String.format("%d Pa", value.toInt())
}
