/*
 * Labels humidity as a truncated integer with a percent sign, e.g. 45.9 becomes "45 %".
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase

class HumidityFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?) = String.format("%d %%", value.toInt())
}
