/*
 * Shows a full-screen line chart for one measurement slot of a sensor. It has a toolbar and, when
 * the sensor has several measurement types, a spinner to switch slots. Construction and update()
 * load the data, rebuild the toolbar and spinner, and initialize the chart with this dialog as its
 * axis formatter. They then call refresh(), which caches the slot's data and redraws the chart. X
 * values are offsets from the slot's cached first timestamp, and both formatters turn them into
 * local date-time text.
 */
package pl.miberen.logger.ui.details.pages.general.chart

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.model.SensorDetails
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.pages.general.utils.ChartCache
import pl.miberen.logger.ui.details.pages.general.utils.ChartHelper
import pl.miberen.logger.ui.details.utils.MeasurementSpinnerItem
import pl.miberen.logger.ui.details.utils.getMeasurementSelectionSpinnerMap
import pl.miberen.logger.utils.onItemSelected
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

class ChartDialog(
    private val activity: MainActivity,
    private val sensorData: SensorData,
    private var name: String,
    private var serial: String,
    private val chartCache: ChartCache,
    private var slot: Int,
) :
    Dialog(activity, R.style.MiberenTheme),
    IAxisValueFormatter,
    ChartTimeFormatter {

    /**
     * Built from the app_locale string in update(), which runs before the chart is initialized, so
     * both formatters can read it.
     */
    private lateinit var locale: Locale

    private val timeFormatter = DateTimeFormatter.ofPattern(activity.getString(R.string.chartTimeFormat))

    private val preciseTimeFormatter = DateTimeFormatter.ofPattern(activity.getString(R.string.chartPreciseTimeFormatter))
    private val dateFormatter = DateTimeFormatter.ofPattern(activity.getString(R.string.chartDateFormat))

    private val zoneId = ZoneId.systemDefault()

    /**
     * Replaced on every update(); refresh() and the limit lines read these rather than the
     * constructor's sensorData.
     */
    private lateinit var data: SensorData
    private lateinit var info: SensorDetails

    private var spinnerItems = listOf<MeasurementSpinnerItem>()
    private val chartHelper: ChartHelper

    /**
     * Allows rotation for as long as the dialog is open, and dismiss() restores portrait.
     * chartHelper must exist before update(), which initializes and draws the chart.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        setContentView(R.layout.dialog_chart)

        val chart = findViewById<LineChart>(R.id.chart)
        chartHelper = ChartHelper(chart)

        this.update(sensorData, name, serial, slot)

        Timber.i("ChartActivity created $slot")
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = name
        findViewById<Toolbar>(R.id.toolbar)
            .subtitle = serial
        findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { dismiss() }
    }

    private fun initTypeSelector() {
        spinnerItems = getMeasurementSelectionSpinnerMap(context, info.measurementTypes)
        // Position of the current slot in the spinner, used to preselect it.
        val selectedSlotIndex: Int = spinnerItems.indexOfFirst { it.slot == slot }
        // With a single measurement type the selector row is hidden and slot stays as given.
        if (info.measurementTypes.size > 1) {
            findViewById<AppCompatSpinner>(R.id.measurement_select).adapter = ArrayAdapter(
                context,
                R.layout.support_simple_spinner_dropdown_item,
                spinnerItems.map { it.textWithSlotNumber }
            )

            findViewById<AppCompatSpinner>(R.id.measurement_select).setSelection(selectedSlotIndex)
            // Picking an entry switches slot and redraws the chart for it.
            findViewById<AppCompatSpinner>(R.id.measurement_select)
                .onItemSelected { selectedIndex ->
                    slot = spinnerItems[selectedIndex].slot
                    refresh()
                }
        } else {
            val layout = findViewById<LinearLayout>(R.id.measurement_select_layout)
            layout.visibility = View.GONE
        }
    }

    private fun populateData(sensorData: SensorData) {
        info = sensorData.sensorDetails
        data = sensorData
    }

    /**
     * Runs on the main thread. It saves data under the current slot, then clears the chart and
     * redraws it from the cached data sets with a fresh marker, colors and limit lines. The slot
     * must appear in spinnerItems and in info.measurementTypes, or first and getValue throw.
     */
    private fun refresh() {
        GlobalScope.launch(Dispatchers.Main) {
            chartCache.saveChartData(slot, data)
            val measurementType = spinnerItems.first { it.slot == slot }.type
            val dataSets = chartCache.getChartDataSets(slot)
            chartHelper.clearChart()
            findViewById<LineChart>(R.id.chart).marker =
                ChartMarker(context, info.measurementTypes.getValue(slot), this@ChartDialog, findViewById(R.id.chart))

            chartHelper.applyColors(dataSets)

            chartHelper.addLimitLines(measurementType, data.statistics.minMax, slot)

            chartHelper.displayDataSets(dataSets.map { it.second }, measurementType)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun dismiss() {
        super.dismiss()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun format(value: Float, axis: AxisBase): String {
        // Without a cached first timestamp for the slot, the marker shows an empty date. This
        // always uses the precise format, unlike the axis labels.
        val chartFirstTimestamp = chartCache.getChartFirstTimestamp(slot) ?: return ""
        // The offset and the first timestamp are both scaled by 1000. For example, value 1.5 with
        // first timestamp 100 gives 1500 + 100000 = 101500.
        val timestamp = (value * 1000).toLong() + chartFirstTimestamp * 1000

        return LocalDateTime.from(timestamp.toZonedDateTime(zoneId))
            .format(preciseTimeFormatter.withLocale(locale))
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val chartFirstTimestamp = chartCache.getChartFirstTimestamp(slot) ?: return ""

        val timestamp = (value * 1000).toLong() + chartFirstTimestamp * 1000
        val zonedDateTime = timestamp.toZonedDateTime(zoneId)

        // The chosen format also sets the label count: dates over long spans, otherwise precise or
        // plain time depending on the period of the constructor's sensorData.
        val yrsAndTime: DateTimeFormatter

        // The difference between the last and first axis entries is truncated to whole days. It
        // must reach at least 172800 (2 days) to switch to dates; 100000 gives 1 day and falls
        // through. With a null axis the span is 0.
        if (TimeUnit.SECONDS.toDays((axis?.mEntries?.last()?.toLong() ?: 0L) - (axis?.mEntries?.first()?.toLong() ?: 0L)) > 1) {
            axis?.labelCount = 6
            yrsAndTime = dateFormatter.withLocale(locale)
        } else if (sensorData.sensorDetails.period < 60) {
            axis?.labelCount = 3
            yrsAndTime = preciseTimeFormatter.withLocale(locale)
        } else {
            axis?.labelCount = 3
            yrsAndTime = timeFormatter.withLocale(locale)
        }

        return LocalDateTime.from(zonedDateTime)
            .format(yrsAndTime)
    }

    /**
     * Consumes every item, returning true even when it is not the home button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle arrow click here
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return true
    }

    /**
     * Switches slot before the full update; the three-argument form keeps the current slot.
     */
    fun update(sensorData: SensorData, name: String, serial: String, slot: Int) {
        this.slot = slot
        update(sensorData, name, serial)
    }

    /**
     * Order matters here. Locale and data are set before the chart is initialized with this
     * formatter, and the spinner is rebuilt before refresh() looks up the slot's type.
     */
    fun update(sensorData: SensorData, name: String, serial: String) {
        this@ChartDialog.name = name
        this@ChartDialog.serial = serial
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        activity.initActionBar(toolbar)
        initToolbar()
        locale = Locale(context.getString(R.string.app_locale))
        populateData(sensorData)
        initTypeSelector()
        chartHelper.initializeChart(this@ChartDialog)
        refresh()
    }
}
