/*
 * A LineChart is wrapped here to configure its styling, replace its data, color data sets by
 * calibration accuracy and draw min/max limit lines. initializeChart sets a generic left-axis
 * formatter, and displayDataSets later replaces it with the type-specific ChartFormatter, so
 * initializing after displaying would revert the left-axis labels. Both addLimitLines overloads
 * clear the left axis's existing limit lines first, so repeated calls replace the lines rather
 * than stacking them.
 */
package pl.miberen.logger.ui.details.pages.general.utils

import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Accuracy
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.statistics.minmax.MinMaxResult
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.utils.color

class ChartHelper(private val chart: LineChart) {

    /**
     * Only ALARM and LEAKAGE return false; every other type gets min/max limit lines.
     */
    internal fun supportsLimitLines(measurementType: Measurement.Type): Boolean = when (measurementType) {
        Measurement.Type.TEMPERATURE -> true
        Measurement.Type.HUMIDITY -> true
        Measurement.Type.PRESSURE -> true
        Measurement.Type.DIFFERENTIAL_PRESSURE -> true
        Measurement.Type.INTERNAL_AIR_QUALITY -> true
        Measurement.Type.ALARM -> false
        Measurement.Type.LEAKAGE -> false
        Measurement.Type.PULSE_COUNT -> true
        Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS -> true
        Measurement.Type.WATER_USAGE -> true
        Measurement.Type.SOIL_WATER_TENSION -> true
        Measurement.Type.ELECTRICITY_USAGE_IN_WATTS -> true
        Measurement.Type.CARBON_MONOXIDE -> true
        Measurement.Type.NITROGEN_DIOXIDE -> true
        Measurement.Type.HYDROGEN_SULFIDE -> true
        Measurement.Type.AMBIENT_LIGHT -> true
        Measurement.Type.PM1 -> true
        Measurement.Type.PM2_5 -> true
        Measurement.Type.PM10 -> true
    }

    /**
     * The max line is added before the min line, each labelled by the type's formatter, e.g. for
     * DIFFERENTIAL_PRESSURE a max of 12.7 gives the label "12 Pa". This overload does not check
     * supportsLimitLines.
     */
    fun addLimitLines(measurementType: Measurement.Type, minValue: Float, maxValue: Float) {
        chart.axisLeft.removeAllLimitLines()

        val formatter = ChartFormatter.forType(chart.context, measurementType)

        val axis = chart.axisLeft

        // The axis argument is passed as null, so the label depends only on the value.
        val maxLimitLine = LimitLine(maxValue, formatter.getFormattedValue(maxValue, null))
        maxLimitLine.lineColor = ContextCompat.getColor(chart.context, R.color.chart_max_color)
        maxLimitLine.textColor = ContextCompat.getColor(chart.context, R.color.chart_max_color)
        maxLimitLine.textSize = 10f
        axis.addLimitLine(maxLimitLine)

        val minLimitLine = LimitLine(minValue, formatter.getFormattedValue(minValue, null))
        minLimitLine.lineColor = ContextCompat.getColor(chart.context, R.color.chart_min_color)
        minLimitLine.textColor = ContextCompat.getColor(chart.context, R.color.chart_min_color)
        minLimitLine.textSize = 10f
        axis.addLimitLine(minLimitLine)
    }

    fun addLimitLines(measurementType: Measurement.Type, minMaxResult: MinMaxResult, slot: Int) {
        // Clearing before the support check means unsupported types end with no limit lines rather
        // than keeping those from an earlier type.
        chart.axisLeft.removeAllLimitLines()

        if (!supportsLimitLines(measurementType)) {
            return
        }

        val maxValue = minMaxResult.getMaxValueForSlot(slot)
        val minValue = minMaxResult.getMinValueForSlot(slot)

        addLimitLines(measurementType, minValue, maxValue)
    }

    /**
     * Setting the data and formatter does not redraw by itself, so invalidate is called last to
     * render the new data with its labels.
     */
    fun displayDataSets(dataSets: List<LineDataSet>, chartType: Measurement.Type) {
        chart.data = LineData(dataSets)
        chart.axisLeft.valueFormatter = ChartFormatter.forType(chart.context, chartType)
        chart.invalidate()
    }

    /**
     * NOT_SUPPORTED and HIGH_ACCURACY share the main color, LOW_ACCURACY takes the partially
     * calibrated color and NOT_CALIBRATED the uncalibrated one. The chart is not invalidated here,
     * so the colors appear only on the next redraw, e.g. when displayDataSets is called
     * afterwards.
     */
    fun applyColors(
        dataSets: List<Pair<Accuracy, LineDataSet>>,
        @ColorRes colorId: Int = R.color.chart_color,
        @ColorRes partiallyCalibratedColorId: Int = R.color.chart_partially_calibrated,
        @ColorRes uncalibratedColorId: Int = R.color.chart_color_uncalibrated,
    ) {

        dataSets.forEach { (accuracy, dataSet) ->
            dataSet.color = when (accuracy) {
                Accuracy.NOT_SUPPORTED, Accuracy.HIGH_ACCURACY -> ContextCompat.getColor(chart.context, colorId)

                Accuracy.LOW_ACCURACY -> ContextCompat.getColor(chart.context, partiallyCalibratedColorId)

                Accuracy.NOT_CALIBRATED -> ContextCompat.getColor(chart.context, uncalibratedColorId)
            }
        }
    }

    fun clearChart() {
        chart.clear()
    }

    /**
     * The given formatter labels only the x axis; the left axis gets a generic rounding formatter
     * until displayDataSets replaces it.
     */
    fun initializeChart(formatter: IAxisValueFormatter, displayVerticalLines: Boolean = false) {
        with(chart) {
            legend.isEnabled = false
            description.isEnabled = false
            setDrawGridBackground(false)
            with(axisLeft) {
                axisLineColor = context.color(R.color.view_chart_axis_grid)
                gridColor = context.color(R.color.view_chart_axis_grid)
                textColor = context.color(R.color.view_chart_axis_text)
                valueFormatter = object : IAxisValueFormatter {
                    override fun getFormattedValue(value: Float, axis: AxisBase?) = value.toRoundString()
                }
                // A granularity of 1 keeps left-axis label steps at least one value unit apart
                // when zoomed in.
                granularity = 1f
            }
            // The right axis is hidden by removing its labels, grid and zero line and making its
            // axis line transparent.
            with(axisRight) {
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawZeroLine(false)
                axisLineColor = Color.TRANSPARENT
            }
            with(xAxis) {
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = context.color(R.color.view_chart_axis_grid)
                textColor = context.color(R.color.view_chart_axis_text)
                // Grid lines on the x axis are the vertical ones, so the flag toggles them.
                setDrawGridLines(displayVerticalLines)
                valueFormatter = formatter
            }
        }
    }
}
