/*
 * A touch-disabled line chart that draws one sensor slot's data and also implements the axis-label
 * formatter interface. update must run first: it stores the slot and the cache. On the main thread
 * it then saves the data into the cache, reads the data sets back, clears the chart, applies the
 * primary colour and displays them before it calls onUpdated. getFormattedValue turns an x value,
 * in seconds after the slot's first cached timestamp, into a date string in the app locale.
 */
package pl.miberen.logger.ui.details.pages.general.view

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.ui.details.pages.general.utils.ChartCache
import pl.miberen.logger.ui.details.pages.general.utils.ChartHelper

class ChartPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : LineChart(context, attrs, style), IAxisValueFormatter {

    private val dateFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.chartDateFormat))
    private val locale = Locale(context.getString(R.string.app_locale))
    private val zoneId by lazy { ZoneId.systemDefault() }
    /**
     * Holds -1 until update stores a real slot.
     */
    private var slot = -1
    private lateinit var chartCache: ChartCache
    private val chartHelper = ChartHelper(this)
    private lateinit var measurementType: Measurement.Type

    init {
        setTouchEnabled(false)
        // Skips chart setup when the view is rendered in the layout editor.
        if (!isInEditMode) {
            chartHelper.initializeChart(this)
        }
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        // chartCache is lateinit, so labels can only be requested after update has set it.
        chartCache.let {
            it.getChartFirstTimestamp(slot)?.let { firstTimestamp ->
                val addedTimestamp = (value * 1000).toLong()
                // Both parts are scaled by 1000 before they are added: a first timestamp of 1000
                // and a value of 90.5 give 1000000 + 90500 = 1090500.
                val newTimestamp = firstTimestamp * 1000 + addedTimestamp
                axis?.labelCount = 6
                return LocalDateTime.from(newTimestamp.toZonedDateTime(zoneId)).format(dateFormatter.withLocale(locale))
            }
            // If the slot has no first timestamp in the cache, the label stays blank.
            return ""
        }
    }

    fun update(data: SensorData, chartCache: ChartCache, slot: Int, onUpdated: () -> Unit) {
        this@ChartPreview.slot = slot
        this@ChartPreview.chartCache = chartCache
        // getValue throws if the sensor lists no measurement type for this slot.
        measurementType = data.sensorDetails.measurementTypes.getValue(slot)
        // The fields above are set synchronously, but the cache write and the redraw run later in
        // this main-thread coroutine, and onUpdated fires only after the redraw.
        GlobalScope.launch(Dispatchers.Main) {
            chartCache.saveChartData(slot, data)
            val dataSets = chartCache.getChartDataSets(slot)
            chartHelper.clearChart()
            chartHelper.applyColors(
                dataSets,
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary
            )
            chartHelper.displayDataSets(
                dataSets.map { it.second },
                measurementType
            )
            onUpdated()
        }
    }
}
