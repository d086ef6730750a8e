/*
 * Shows one sensor's cloud measurements for a single measurement slot over a user-chosen date
 * range, as a line chart in a full-screen dialog. The init block injects dependencies, inflates
 * the layout and calls update, which wires up the toolbar, the slot picker and the date cards,
 * then calls fetchDataIfNeeded. That method asks MeasurementCache which part of the range is still
 * missing. If nothing is missing it draws from the cache; otherwise it downloads whole days,
 * stores them on a background coroutine and redraws on the main thread. On a socket timeout,
 * splitFetching halves the range again and again, and the dialog also formats the chart's x-axis
 * labels.
 */
package pl.miberen.logger.ui.cloud.details.pages.general.dialog

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import flow.Flow
import java.net.SocketTimeoutException
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import pl.miberen.logger.R
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.Accuracy
import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.toCalendar
import pl.miberen.logger.domain.toLocalDateTime
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache
import pl.miberen.logger.ui.cloud.login.CloudLoginKey
import pl.miberen.logger.ui.details.pages.general.utils.ChartHelper
import pl.miberen.logger.ui.view.ProgressBar
import pl.miberen.logger.utils.DateTimeFormatters
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.getActivityComponent
import pl.miberen.logger.utils.setWithoutHistory
import timber.log.Timber

class CloudChartDialog(private val activity: MainActivity,
                       private var sensor: Sensor,
                       private var sensorDetails: CloudSensorDetails) : Dialog(activity, R.style.MiberenTheme), IAxisValueFormatter {

    /**
     * The patterns come from string resources and have no locale yet; getFormattedValue applies
     * the app locale each time it uses one.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern(activity.getString(R.string.chartTimeFormat))
    private val preciseTimeFormatter = DateTimeFormatter.ofPattern(activity.getString(R.string.chartPreciseTimeFormatter))
    private val dateFormatter = DateTimeFormatter.ofPattern(activity.getString(R.string.chartDateFormat))
    private val zoneId = ZoneId.systemDefault()

    /**
     * -1 means no slot is chosen; setInitialMeasurementText replaces it with the smallest
     * measurement key whenever the sensor has any keys.
     */
    private var slot = -1
    /**
     * Both ends start at the current local time, so the first fetch covers a zero-length range
     * until the user picks dates through the date dialogs.
     */
    private var fromDate: org.threeten.bp.LocalDateTime =
        Date().time.toLocalDateTime(ZoneId.systemDefault())
    private var toDate: org.threeten.bp.LocalDateTime =
        Date().time.toLocalDateTime(ZoneId.systemDefault())


    private var locale: Locale
    private val chartHelper: ChartHelper
    /**
     * The first part holds the accuracy and data-set pairs; the second is an offset in seconds
     * that getFormattedValue adds to every x value. It is assigned only inside updateChart's
     * coroutine, so it must be set before the axis asks for labels.
     */
    private lateinit var displayedDataSets: Pair<List<Pair<Accuracy, LineDataSet>>, Long>

    /**
     * These four fields are filled by injectFields, which init calls before anything reads them.
     */
    @Inject
    lateinit var getMeasurementsUseCase: GetMeasurementsUseCase

    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var flowInstance: Flow

    @Inject
    lateinit var measurementCache: MeasurementCache


    init {
        // Injection must run first because update, and through it fetchDataIfNeeded, uses
        // persistenceManager and measurementCache.
        injectFields()
        val locale = context.getString(R.string.app_locale)
        this.locale = Locale(locale)
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_cloud_chart)
        // The chart view exists only after setContentView, so the helper is created after it.
        chartHelper = ChartHelper(findViewById(R.id.chart))
        update(sensor, sensorDetails)
        Timber.i("ChartActivity created")
    }

    private fun displayFetchingError() {
        Toast.makeText(context, R.string.cloud_all_fetching_error, Toast.LENGTH_SHORT).show()
    }

    private fun displaySlotSelector() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.cloud_general_measurement_period_title)
        val keys = sensor.measurements.keys.toList()
        val slots = keys.map { getSlotText(it) }.toTypedArray()
        // The list shows the measurement keys in order, so the current slot's position in them is
        // the checked item. With nothing chosen (slot -1) this is -1, which leaves no item checked.
        var checkedItem = keys.indexOf(slot)
        builder.setSingleChoiceItems(slots, checkedItem) { _, which ->
            checkedItem = which
        }
        builder.setPositiveButton(R.string.all_dialog_ok) { dialog, _ ->
            // If OK is pressed without any selection, checkedItem is still the current slot's
            // position; with no item at all (-1) the slot stays as it is.
            if (checkedItem >= 0) {
                val slotText: TextView = findViewById(R.id.slot_text)
                slotText.text = slots[checkedItem]
                slot = keys[checkedItem]
                // The cache is keyed by dates, not slot, so after a slot change this usually
                // redraws from the cache without a download.
                fetchDataIfNeeded()
            }
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.all_dialog_cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun fetchDataIfNeeded() {
        // The chart stays hidden behind the progress bar until updateChart finishes drawing.
        findViewById<LineChart>(R.id.chart).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        val cloudAuthorization = persistenceManager.cloudAuthorization
        // With no stored cloud authorization, the dialog closes and the app navigates to the login
        // screen instead of fetching.
        if (cloudAuthorization == null) {
            dismiss()
            redirectToLogin()
            return
        }
        // A null result means the cache already covers fromDate to toDate, so the chart is drawn
        // straight away.
        val minimumRangeToFetch = measurementCache.getMinimumRangeToFetch(fromDate, toDate)
        if (minimumRangeToFetch == null) {
            updateChart(fromDate, toDate, slot)
            return
        }
        // The request is widened to whole days: a missing range from 10:30 on one day to 08:00 two
        // days later is requested from 00:00 on the first day to 00:00 three days later.
        val rangeStart = minimumRangeToFetch.first.withHour(0).withMinute(0).withSecond(0)
        val rangeEnd = minimumRangeToFetch.second.withHour(0).withMinute(0).withSecond(0).plusDays(1)
        getMeasurementsUseCase.invoke(GetMeasurementsUseCase.Params(cloudAuthorization, sensorDetails
                .organizationId, sensorDetails.id, Date(rangeStart
                .toZonedMillis()), Date(rangeEnd
                .toZonedMillis())),
                {
                    // Storing runs off the main thread, and the redraw is posted back to Main. The
                    // redraw reads the current date fields, so a range the user changed meanwhile
                    // is drawn.
                    GlobalScope.launch {
                        measurementCache.storeMeasurements(minimumRangeToFetch.first, minimumRangeToFetch
                                .second, it)
                        launch(Dispatchers.Main) {
                            updateChart(this@CloudChartDialog.fromDate, this@CloudChartDialog.toDate, slot)
                        }
                    }
                },
                {
                    // A timeout retries the same missing range in smaller pieces; any other error
                    // is logged and shown as a toast.
                    when (it) {
                        is SocketTimeoutException -> {
                            splitFetching(cloudAuthorization, slot, minimumRangeToFetch.first, minimumRangeToFetch.second)
                        }
                        else -> {
                            Timber.e(it)
                            displayFetchingError()
                        }
                    }
                })
    }

    private fun splitFetching(auth: Authorization, slot: Int, originalFrom: org.threeten.bp.LocalDateTime, to:
    org.threeten.bp.LocalDateTime) {
        // DAYS.between counts whole days, so a gap of one day and 23 hours counts as 1 and ends
        // with an error instead of another split.
        val between = ChronoUnit.DAYS.between(originalFrom, to)
        if (between <= 1) {
            displayFetchingError()
            return
        }
        // Only the later half is fetched here; the remaining range is requested again by fetchDataIfNeeded
        val from = originalFrom.plusDays(between / 2)
        // For a 10-day range this requests days 5 to 10; for a 3-day range, days 1 to 3.
        getMeasurementsUseCase.invoke(GetMeasurementsUseCase.Params(auth, sensorDetails.organizationId, sensorDetails
                .id, Date(from.toZonedMillis()), Date(to.toZonedMillis())),
                {
                    GlobalScope.launch {
                        measurementCache.storeMeasurements(from, to, it)
                        launch(Dispatchers.Main) {
                            // After the later half is stored, the cache is asked again, so the
                            // next request covers only what is still missing.
                            fetchDataIfNeeded()
                        }
                    }
                },
                {
                    when (it) {
                        is SocketTimeoutException -> {
                            // A second timeout splits this later half again, keeping the same end
                            // date.
                            splitFetching(auth, slot, from, to)
                        }
                        else -> {
                            Timber.e(it)
                            displayFetchingError()
                        }
                    }
                })
    }

    /**
     * Produces the type's localized name followed by the key in parentheses. getValue throws if
     * the key is absent, so callers pass only existing measurement keys.
     */
    private fun getSlotText(initialSlotDisplayed: Int): String {
        val measurement = sensor.measurements.getValue(initialSlotDisplayed)
        return context.getString(MeasurementVisual
                .of(measurement.type).nameId) + " (" + initialSlotDisplayed + ")"
    }

    private fun initToolbar(name: String, address: String) {
        findViewById<Toolbar>(R.id.toolbar).title = name
        findViewById<Toolbar>(R.id.toolbar).subtitle = address
        // The toolbar's navigation button closes the dialog.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            dismiss()
        }
    }

    private fun injectFields() {
        activity.getActivityComponent().inject(this)
    }

    private fun redirectToLogin() {
        // Opens the cloud login screen through flowInstance.setWithoutHistory.
        flowInstance.setWithoutHistory(CloudLoginKey())
    }

    private fun setInitialMeasurementText() {
        // The smallest key is the default slot; with no keys, slot stays -1 and the label keeps
        // its layout text.
        val min = sensor.measurements.keys.minOrNull()
        if (min != null) {
            val slotText: TextView = findViewById(R.id.slot_text)
            val text = getSlotText(min)
            slot = min
            slotText.text = text
        }
        // The picker card is hidden when there is exactly one slot. With zero keys it stays
        // clickable and opens an empty list.
        if (sensor.measurements.keys.size == 1) {
            findViewById<CardView>(R.id.slot_card).visibility = View.GONE
        } else {
            findViewById<CardView>(R.id.slot_card).setOnClickListener { displaySlotSelector() }
        }
    }

    private fun showFromDateDialog() {
        val now = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            fromDate = LocalDateTime.of(year, monthOfYear + 1, dayOfMonth, 0, 0, 0)
            updateFromText(fromDate)
            fetchDataIfNeeded()
        }
        val dpd = DatePickerDialog.newInstance(
                now,
                fromDate.year,
                fromDate.month.value - 1,
                fromDate.dayOfMonth
        )
        // Capping at toDate keeps the start from passing the end; the to-picker mirrors this with
        // minDate.
        dpd.maxDate = toDate.toCalendar()
        dpd.show(context.getActivity().supportFragmentManager, "from")
    }

    private fun showToDateDialog() {
        val now = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            toDate = LocalDateTime.of(year, monthOfYear + 1, dayOfMonth, 23, 59, 59)
            updateToText(toDate)
            fetchDataIfNeeded()
        }
        val dpd = DatePickerDialog.newInstance(
                now,
                toDate.year,
                toDate.month.value - 1,
                toDate.dayOfMonth
        )
        dpd.minDate = fromDate.toCalendar()
        dpd.show(context.getActivity().supportFragmentManager, "to")
    }

    private fun update(sensor: Sensor, sensorDetails: CloudSensorDetails) {
        this.sensor = sensor
        this.sensorDetails = sensorDetails
        // The activity's toolbar is backed up before the dialog's toolbar takes over the action
        // bar; onDetachedFromWindow restores it.
        activity.backupToolbar()
        activity.initActionBar(findViewById(R.id.toolbar))
        initToolbar(sensor.name, sensor.address)
        setInitialMeasurementText()
        updateFromText(fromDate)
        updateToText(toDate)
        findViewById<CardView>(R.id.to_card).setOnClickListener { showToDateDialog() }
        findViewById<CardView>(R.id.from_card).setOnClickListener { showFromDateDialog() }
        // The chart helper is handed this dialog, which implements IAxisValueFormatter, after the
        // first fetch has started.
        fetchDataIfNeeded()
        chartHelper.initializeChart(this)
    }

    private fun updateChart(fromDate: org.threeten.bp.LocalDateTime, toDate: org.threeten.bp.LocalDateTime, slot: Int) {
        // Measurements are read from the cache only, so any download must be stored before this
        // runs.
        val measurementsBetween = measurementCache.getMeasurementsBetween(fromDate, toDate)
        chartHelper.clearChart()
        // With no data, the chart shows an empty-data message in the primary text colour, and no
        // background work is started.
        if (measurementsBetween.isEmpty()) {
            findViewById<LineChart>(R.id.chart).setNoDataText(context.getString(R.string
                    .cloud_measurements_empty))
            findViewById<LineChart>(R.id.chart).setNoDataTextColor(ContextCompat
                    .getColor(context, R.color.textColorPrimary))
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            findViewById<LineChart>(R.id.chart).visibility = View.VISIBLE
            return
        }
        GlobalScope.launch {
            // Chart data is built off the main thread; the result is kept in a field because
            // getFormattedValue needs its offset later.
            displayedDataSets = measurementCache.getChartData(measurementsBetween, slot)
            launch(Dispatchers.Main) {
                val dataSets = displayedDataSets.first
                chartHelper.applyColors(dataSets)
                // The value type for the slot comes from the first record that has it. If no
                // record has it, colours are applied but no data set is displayed.
                val records = measurementsBetween.firstOrNull {
                    it.measurements[slot] != null
                }
                val slotDefinition = records
                        ?.run {
                            measurements[slot]
                        }
                if (slotDefinition != null)
                    chartHelper.displayDataSets(dataSets.map { it.second }, slotDefinition.type)
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                findViewById<LineChart>(R.id.chart).visibility = View.VISIBLE
            }
        }
    }

    private fun updateFromText(date: org.threeten.bp.LocalDateTime) {
        findViewById<TextView>(R.id.from_date).text = date.format(DateTimeFormatters.date)
    }

    private fun updateToText(date: org.threeten.bp.LocalDateTime) {
        findViewById<TextView>(R.id.to_date).text = date.format(DateTimeFormatters.date)
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        // x values are seconds relative to the stored offset: x 90 with offset 1,000,000 gives (90
        // + 1,000,000) × 1000 ms before zone conversion.
        val zonedTime = (value * 1000)
                .toLong()
                .plus((displayedDataSets.second * 1000))
                .toZonedDateTime(zoneId)
        val labelCount: Int
        val formatter: DateTimeFormatter
        // The axis entries give the visible span; with a null axis, both ends are 0 and the
        // time-of-day branch is used.
        val min = axis?.mEntries?.run { first().toLong() } ?: 0
        val max = axis?.mEntries?.run { last().toLong() } ?: 0
        // toDays truncates: a 36-hour span gives 1 and keeps time labels, while 48 hours or more
        // switches to six date labels.
        if (TimeUnit.SECONDS.toDays(max - min) > 1) {
            labelCount = 6
            formatter = dateFormatter.withLocale(locale)
        } else {
            // An interval under 60 selects the precise time pattern; otherwise the plain time
            // pattern is used, both with three labels.
            if (sensorDetails.measurementInterval < 60) {
                labelCount = 3
                formatter = preciseTimeFormatter.withLocale(locale)
            } else {
                labelCount = 3
                formatter = timeFormatter.withLocale(locale)
            }
        }
        // The label count is set on the axis each time a label is formatted, so it follows the
        // current span.
        axis?.setLabelCount(labelCount)
        return zonedTime.toLocalDateTime().format(formatter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Puts back the toolbar that update backed up before replacing it.
        activity.restoreToolbar()
    }
}
