package pl.miberen.logger.export.pdf.pages.summary

import android.content.Context
import android.view.View
import android.widget.TextView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

import java.util.Date
import java.util.Locale

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import pl.miberen.logger.R
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.statistics.AverageSlotStatistics
import pl.miberen.logger.domain.statistics.ExtraSlotStatistics
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.export.pdf.pages.summary.views.PdfSummaryDeviceView
import pl.miberen.logger.export.pdf.pages.summary.views.PdfSummaryMeasurementView
import pl.miberen.logger.export.pdf.pages.summary.views.PdfSummaryRecordsView
import pl.miberen.logger.export.pdf.pages.utils.getTimeZoneStringFormatted
import pl.miberen.logger.ui.details.pages.general.utils.ChartCache
import pl.miberen.logger.ui.details.pages.general.utils.ChartHelper
import pl.miberen.logger.utils.asDateString
import pl.miberen.logger.utils.asMinuteString
import pl.miberen.report.sdk.pdf.PdfPage

class SummaryPage(
    private val context: Context,
) : PdfPage(context, R.layout.pdf_page_summary_general), IAxisValueFormatter {

    private val timeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern(context.getString(R.string.chartTimeFormat))
    private val zoneId: ZoneId by lazy {
        ZoneId.systemDefault()
    }
    private lateinit var chartHelper: ChartHelper
    private lateinit var chartCache: ChartCache
    private val locale = Locale(context.getString(R.string.app_locale))

    /**
     * Stays -1 until `bind` runs; it serves as the key for both the chart cache and the
     * measurement-type lookup.
     */
    private var slot: Int = -1
    internal lateinit var type: Measurement.Type
    internal var meanKinetic: Double? = null
    internal var activationEnergy: Double? = null
    internal var averageSlotStatistics: AverageSlotStatistics? = null
    internal var extraSlotStatistics: ExtraSlotStatistics? = null
    internal lateinit var exportEntity: ExportEntity
    internal lateinit var from: Date
    internal lateinit var to: Date
    private var isDefective = false

    init {
        val lineChart: LineChart = view.findViewById(R.id.chart)
        chartHelper = ChartHelper(lineChart)
        chartCache = ChartCache()
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        // With no cached first timestamp for the slot, every axis label is an empty string.
        val timestamp = chartCache.getChartFirstTimestamp(slot) ?: return ""

        // The axis value and the cached timestamp are both treated as seconds and scaled to
        // milliseconds. For example, value 90 with first timestamp 1000 gives 90000 + 1000000 =
        // 1090000 ms, which is then shown in the system zone.
        return ((value * 1000).toLong() + timestamp * 1000).toZonedDateTime(zoneId)
            .toLocalDateTime()
            .format(timeFormatter.withLocale(locale))
    }

    override suspend fun initView() {
        view.findViewById<TextView>(R.id.header_text).text =
            context.getString(R.string.pdf_header_title).format(
                exportEntity.name,
                exportEntity.address,
                slot,
                from.asDateString(),
                to.asDateString()
            )

        // When the export carries a location address, the footer uses the location variant of the
        // text; otherwise it falls back to the plain generated-time text.
        view.findViewById<TextView>(R.id.generated).text = exportEntity.locationInformation?.address?.let {
            context.getString(R.string.pdf_footer_generated_location).format(Date().asMinuteString(), it)
        } ?: context.getString(R.string.pdf_footer_generated).format(Date().asMinuteString())
        val timezoneNote = context.getTimeZoneStringFormatted()
        view.findViewById<TextView>(R.id.timezone_note).text = timezoneNote

        // A defective page shows only the error text and hides the device, measurement and records
        // views; a normal page does the reverse.
        view.findViewById<TextView>(R.id.error_text).visibility = if (isDefective) View.VISIBLE else View.GONE
        view.findViewById<PdfSummaryDeviceView>(R.id.device_view).visibility = if (!isDefective) View.VISIBLE else View.GONE
        view.findViewById<PdfSummaryMeasurementView>(R.id.measurement_view).visibility = if (!isDefective) View.VISIBLE else View.GONE
        view.findViewById<PdfSummaryRecordsView>(R.id.records_view).visibility = if (!isDefective) View.VISIBLE else View.GONE

        view.findViewById<PdfSummaryDeviceView>(R.id.device_view).bind(exportEntity)
        view.findViewById<PdfSummaryMeasurementView>(R.id.measurement_view).bind(
            type,
            slot,
            exportEntity,
            averageSlotStatistics,
            extraSlotStatistics,
            activationEnergy,
            meanKinetic,
        )
        view.findViewById<PdfSummaryRecordsView>(R.id.records_view).bind(slot, exportEntity)
        // Passing this page as the formatter routes every x-axis label through
        // `getFormattedValue`.
        chartHelper.initializeChart(formatter = this, displayVerticalLines = true)
        view.findViewById<LineChart>(R.id.chart).apply {
            axisLeft.textSize = 5f
            axisRight.textSize = 5f
            xAxis.textSize = 5f
        }
        // Filling the cache here also supplies the first timestamp that `getFormattedValue` needs
        // once the chart draws its labels.
        chartCache.saveChartData(slot, exportEntity.data, from.time, to.time)
        val chartValues = chartCache.getChartDataSets(slot)

        // With no chart data, the chart is hidden. The no-measurements note appears only on a
        // non-defective page, since a defective page already shows its error text.
        if (chartValues.isEmpty()) {
            if (!isDefective) {
                view.findViewById<TextView>(R.id.no_measurements_text).visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(R.id.no_measurements_text).visibility = View.GONE
            }
            view.findViewById<LineChart>(R.id.chart).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.no_measurements_text).visibility = View.GONE
            chartHelper.clearChart()

            // Y values from every data set are pooled, so the limit lines span the overall minimum
            // and maximum rather than those of a single set.
            val values = chartValues.map { chartData -> chartData.second.values }.flatten().map { entry -> entry.y }
            val minValue = values.minOrNull()
            val maxValue = values.maxOrNull()

            // add limit lines
            if (minValue != null && maxValue != null && chartHelper.supportsLimitLines(type)) {
                chartHelper.addLimitLines(type, minValue, maxValue)
            }

            chartHelper.applyColors(chartValues, colorId = R.color.colorPrimary)
            // Only the data set from each cached pair is drawn; the first element of the pair
            // plays no part in display.
            chartHelper.displayDataSets(chartValues.map { it.second }, type)
        }
    }

    override fun updatePageNumber() {
        // `page` and `totalPages` come from `PdfPage`, so this runs whenever the page counter
        // changes rather than during `initView`.
        view.findViewById<TextView>(R.id.page).text = context.getString(R.string.pdf_footer_page).format(page, totalPages)
    }

    fun bind(
        exportEntity: ExportEntity,
        averageSlotStatistics: AverageSlotStatistics?,
        extraSlotStatistics: ExtraSlotStatistics?,
        activationEnergy: Double?,
        meanKinetic: Double?,
        slot: Int,
        isDefective: Boolean,
    ) {
        this.exportEntity = exportEntity
        // Both bounds are converted through `toZonedMillis` before they become `Date` values.
        // These dates feed the header text and the chart-cache range.
        to = Date(exportEntity.to.toZonedMillis())
        from = Date(exportEntity.from.toZonedMillis())
        // The measurement type is looked up by slot. A slot without a type throws
        // `IllegalStateException`; at that point `exportEntity`, `to` and `from` are already
        // assigned, but the remaining fields are not.
        type = exportEntity.data.sensorDetails.measurementTypes[slot] ?: throw IllegalStateException()
        this.slot = slot
        this.isDefective = isDefective
        this.averageSlotStatistics = averageSlotStatistics
        this.extraSlotStatistics = extraSlotStatistics
        this.activationEnergy = activationEnergy
        this.meanKinetic = meanKinetic
    }
}
