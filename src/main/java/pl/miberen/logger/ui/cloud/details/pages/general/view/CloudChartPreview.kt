/*
 * Renders a non-interactive line chart of cloud records for one channel and formats its x axis as
 * clock times. update fetches data sets from the supplied MeasurementCache on the main dispatcher,
 * colors and displays them through ChartHelper, and keeps the result so getFormattedValue can turn
 * axis offsets back into times. onUpdated fires once the chart holds its final content, including
 * when there is no data.
 */
package pl.miberen.logger.ui.cloud.details.pages.general.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import pl.miberen.logger.R
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.domain.model.Accuracy
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.cloud.Record
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache
import pl.miberen.logger.ui.details.pages.general.utils.ChartHelper
import java.util.Locale

@Suppress("MagicNumber")
class CloudChartPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LineChart(context, attrs, defStyle), IAxisValueFormatter {
    private val chartHelper = ChartHelper(this)
    /**
     * Holds the data sets with their accuracy, plus the base time in seconds that x values are
     * offset from. It is assigned only inside update's coroutine, so reading it before then
     * throws.
     */
    private lateinit var displayedDataSets: Pair<List<Pair<Accuracy, LineDataSet>>, Long>
    private lateinit var measurementCache: MeasurementCache
    private val dateFormatter = DateTimeFormatter.ofPattern(("HH:mm"))
    private val locale = Locale(context.getString(R.string.app_locale))
    private val zoneId: ZoneId by lazy { ZoneId.systemDefault() }

    init {
        setTouchEnabled(false)
        // Helper setup is skipped in the layout editor preview.
        if (!isInEditMode) {
            chartHelper.initializeChart(this)
        }
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        // Axis values are seconds relative to the data set's base time
        val time = (value * 1000).toLong() + displayedDataSets.second * 1000
        return LocalDateTime.from(time.toZonedDateTime(zoneId)).format(dateFormatter.withLocale(locale))
    }

    fun update(measurements: List<Record>, measurementCache: MeasurementCache, onUpdated: () -> Unit) {
        this.measurementCache = measurementCache
        chartHelper.clearChart()
        // Empty input shows a no-data message instead of launching the coroutine, and calls
        // onUpdated synchronously.
        if (measurements.isEmpty()) {
            noDataText = context.getString(R.string.cloud_details_no_measurements)
            setNoDataTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
            onUpdated()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val channelId = 1
            displayedDataSets = measurementCache.getChartData(measurements, channelId)
            chartHelper.applyColors(
                displayedDataSets.first,
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary
            )
            // Only the first record decides the measurement type. If that record lacks this
            // channel, the colored data sets are never displayed.
            val exampleMeasurement: Measurement<*>? = measurements.first().measurements[channelId]
            if (exampleMeasurement != null) {
                val dataSets = displayedDataSets.first.map { it.second }
                chartHelper.displayDataSets(dataSets, exampleMeasurement.type)
            }
            onUpdated()
        }
    }
}
