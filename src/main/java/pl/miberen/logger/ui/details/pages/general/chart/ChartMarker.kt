/*
 * Draws the popup over a highlighted chart point. It shows the entry's y value formatted for the
 * measurement type, and its x value turned into a time by the supplied ChartTimeFormatter using
 * the chart's x axis.
 */
package pl.miberen.logger.ui.details.pages.general.chart

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.utils.MeasurementVisual

@SuppressLint("ViewConstructor")
class ChartMarker(context: Context, private val type: Measurement.Type, private val formatter: ChartTimeFormatter, private val chart: LineChart) :
    MarkerView(context, R.layout.item_chart_marker) {

    val layout = findViewById<View>(pl.miberen.report.sdk.R.id.layout) as LinearLayout

    /**
     * A null entry leaves the previous text in place; the parent still refreshes.
     */
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e != null) {
            layout.findViewById<TextView>(R.id.value).text = MeasurementVisual.of(type).format(context, e.y.toDouble())
            layout.findViewById<TextView>(R.id.date).text = formatter.format(e.x, chart.xAxis)
        }
        super.refreshContent(e, highlight)
    }
}
