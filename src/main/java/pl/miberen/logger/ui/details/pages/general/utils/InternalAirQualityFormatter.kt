/*
 * Labels air quality as a bare integer, truncating toward zero, e.g. 87.6 becomes "87".
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase

class InternalAirQualityFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?) = String.format("%d", value.toInt())
}
