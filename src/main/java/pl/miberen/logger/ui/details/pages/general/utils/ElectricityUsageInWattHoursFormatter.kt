/*
 * Labels values in watt-hours, truncating the fraction, e.g. 99.9 becomes "99 Wh".
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase

class ElectricityUsageInWattHoursFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?) = String.format("%d Wh", value.toInt())
}
