/*
 * Formats chart values as whole ppm; toInt truncates toward zero, so 9.9 shows as 9 ppm.
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase

class CarbonMonoxideFormatter : ChartFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String =
        String.format("%d ppm", value.toInt())
}
