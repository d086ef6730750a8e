/*
 * Turns a chart x value into time text for the marker.
 */
package pl.miberen.logger.ui.details.pages.general.chart

import com.github.mikephil.charting.components.AxisBase

interface ChartTimeFormatter {
    fun format(value: Float, axis: AxisBase): String
}
