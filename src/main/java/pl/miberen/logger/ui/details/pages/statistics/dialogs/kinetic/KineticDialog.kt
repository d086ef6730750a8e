/*
 * Shows a dialog where the user picks a measurement slot and a date range over one sensor's
 * records, runs the kinetic calculation use case for that choice and lists the resulting model.
 * The init block injects dependencies, builds the toolbar and list, then calls update. update
 * resets both the chosen range and its outer limits to the first and last measurement dates, shows
 * progress, fills the spinner and starts a calculation. Any new spinner selection or picked date
 * reruns calculate. Its success callback fills the list and then re-syncs any date picker that is
 * still open.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.kinetic

import android.view.Window
import android.widget.ArrayAdapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import javax.inject.Inject

import kotlinx.android.synthetic.main.dialog_kinetic.*

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

import pl.miberen.logger.R
import pl.miberen.logger.domain.kinetic.MeanKineticModel
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.statistics.StatsType
import pl.miberen.logger.domain.usecase.kinetic.CalculateKineticUseCase
import pl.miberen.logger.domain.toCalendar
import pl.miberen.logger.domain.toLocalDate
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.pages.statistics.dialogs.StatisticsDialog
import pl.miberen.logger.ui.details.utils.MeasurementSpinnerItem
import pl.miberen.logger.ui.details.utils.getMeasurementSelectionSpinnerMap
import pl.miberen.logger.utils.DateTimeFormatters
import pl.miberen.logger.utils.addDefaultItemDecoration
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.onItemSelected

import timber.log.Timber

class KineticDialog(
    private val activity: MainActivity,
    sensorData: SensorData
) : StatisticsDialog(activity) {
    @Inject
    lateinit var calculateKineticUseCase: CalculateKineticUseCase
    /**
     * The earliest and latest measurement dates, used as the min and max of both date pickers;
     * period is the user's current range inside them.
     */
    private lateinit var boundary: Pair<LocalDate, LocalDate>
    private lateinit var period: Pair<LocalDate, LocalDate>
    private lateinit var records: List<MeasurementBundle>
    private val zoneId: ZoneId = ZoneId.systemDefault()
    private val adapter: KineticAdapter by lazy { KineticAdapter() }
    private var spinnerItems: List<MeasurementSpinnerItem> = listOf()

    /**
     * The ordinals are used directly as the flipper's displayedChild, so List is child 0 and
     * Progress is child 1, and the enum order must match the layout.
     */
    enum class DisplayedChild {
        List, Progress;
    }

    /**
     * Android requires requestWindowFeature before setContentView, and injection must come before
     * update because update ends by calling the injected use case.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        handleInjection()
        setContentView(R.layout.dialog_kinetic)
        activity.initActionBar(findViewById(R.id.toolbar))
        initToolbar()
        initRecycler()
        update(sensorData)
        Timber.i("KineticDialog created")
    }

    /**
     * Turns the date range into a start and end date-time, for example 3 May to 5 May becomes 3
     * May 00:00 up to 6 May 00:00. Null results are dropped and errors are only logged, so on
     * failure the flipper keeps showing progress.
     */
    private fun calculate() {
        val startDate = period.first.atStartOfDay()
        // End is exclusive, so the whole last day is included
        val endDate = period.second.atStartOfDay().plusDays(1)
        // The spinner's position indexes spinnerItems directly, which works because the adapter is
        // built from that same filtered list in the same order.
        val slot = spinnerItems[measurement_select.selectedItemPosition].slot
        calculateKineticUseCase(
            CalculateKineticUseCase.Params(records, slot, startDate, endDate),
            { it?.let(::onKineticModelCalculated) },
            { Timber.e(it) }
        )
    }

    private fun displaySpinner(sensorData: SensorData) {
        val spinnerItems = getMeasurementSelectionSpinnerMap(context, sensorData.sensorDetails.measurementTypes)
        // Keeps only measurement types that the KINETIC statistic supports, and the selector stays
        // hidden unless more than one remains.
        this.spinnerItems = spinnerItems.filter { StatsType.KINETIC.isSupportedBy(it.type) }
        measurement_select_layout.isVisible = this.spinnerItems.size > 1
        measurement_select.adapter = ArrayAdapter(
            context,
            R.layout.support_simple_spinner_dropdown_item,
            this.spinnerItems.map { it.textWithSlotNumber }
        )
        measurement_select.setSelection(0)
        // Every selection change recalculates for the newly chosen slot.
        measurement_select.onItemSelected { calculate() }
    }

    private fun handleInjection() {
        activity.component.inject(this)
    }

    private fun initRecycler() {
        kinetic_recycler.adapter = adapter
        kinetic_recycler.layoutManager = LinearLayoutManager(context)
        kinetic_recycler.addDefaultItemDecoration(context)
    }

    private fun initToolbar() {
        toolbar.title = context.getString(R.string.view_kinetic_toolbar_title)
        toolbar.setNavigationOnClickListener {
            dismiss()
        }
    }

    /**
     * Called only with a non-null model; it reveals the list and pushes the current range back
     * into any open pickers.
     */
    private fun onKineticModelCalculated(meanKineticModel: MeanKineticModel) {
        updateAdapter(meanKineticModel)
        kinetic_flipper.displayedChild = DisplayedChild.List.ordinal
        updateDatePickerDialogs()
    }

    private fun openFromDatePicker() {
        val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val fromDate = LocalDate.of(year, month + 1, dayOfMonth)
            text_view_from.text = fromDate.format(DateTimeFormatters.date)
            // Only the start of the range changes; the end is kept.
            period = Pair(fromDate, period.second)
            calculate()
        }
        val datePickerDialog = DatePickerDialog.newInstance(
            onDateSetListener,
            period.first.year,
            period.first.month.value - 1,
            period.first.dayOfMonth
        )
        // Limits selectable days to the span that actually has measurements.
        datePickerDialog.minDate = boundary.first.toCalendar()
        datePickerDialog.maxDate = boundary.second.toCalendar()
        // The tag lets updateDatePickerDialogs find this picker again later.
        datePickerDialog.show(context.getActivity().supportFragmentManager, FROM_DIALOG)
    }

    private fun openToDatePicker() {
        val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val toDate = LocalDate.of(year, month + 1, dayOfMonth)
            text_view_to.text = toDate.format(DateTimeFormatters.date)
            // Only the end of the range changes; the start is kept.
            period = Pair(period.first, toDate)
            calculate()
        }
        val datePickerDialog =
            DatePickerDialog.newInstance(
                onDateSetListener,
                period.second.year,
                period.second.month.value - 1,
                period.second.dayOfMonth
            )
        datePickerDialog.minDate = boundary.first.toCalendar()
        datePickerDialog.maxDate = boundary.second.toCalendar()
        datePickerDialog.show(context.getActivity().supportFragmentManager, TO_DIALOG)
    }

    private fun updateAdapter(kineticModel: MeanKineticModel) {
        adapter.update(kineticModel)
    }

    /**
     * Finds open pickers by tag and re-applies the limits and current dates while keeping each
     * picker's existing listener; the safe cast skips any tag that has no DatePickerDialog.
     */
    private fun updateDatePickerDialogs() {
        (context.getActivity().supportFragmentManager.findFragmentByTag(FROM_DIALOG) as? DatePickerDialog)?.let {
            it.minDate = boundary.first.toCalendar()
            it.maxDate = boundary.second.toCalendar()
            it.initialize(
                it.onDateSetListener,
                period.first.year,
                period.first.month.value - 1,
                period.first.dayOfMonth
            )
        }
        (context.getActivity().supportFragmentManager.findFragmentByTag(TO_DIALOG) as? DatePickerDialog)?.let {
            it.minDate = boundary.first.toCalendar()
            it.maxDate = boundary.second.toCalendar()
            it.initialize(
                it.onDateSetListener,
                period.second.year,
                period.second.month.value - 1,
                period.second.dayOfMonth
            )
        }
    }

    override fun update(sensorData: SensorData) {
        // Dates are taken in the system default zone; if either end is missing the method returns
        // before changing any state or wiring any view.
        val firstDate = sensorData.statistics.minMax.firstMeasurement?.toLocalDate(zoneId) ?: return
        val lastDate = sensorData.statistics.minMax.lastMeasurement?.toLocalDate(zoneId) ?: return
        val dates = Pair(firstDate, lastDate)
        // Setting period to the full boundary discards any range the user had picked before.
        period = dates
        boundary = dates
        records = sensorData.records
        text_view_from.setOnClickListener { openFromDatePicker() }
        text_view_to.setOnClickListener { openToDatePicker() }
        text_view_from.text = boundary.first.format(DateTimeFormatters.date)
        text_view_to.text = boundary.second.format(DateTimeFormatters.date)
        // Progress is shown first, and the list only replaces it when a calculation succeeds.
        kinetic_flipper.displayedChild = DisplayedChild.Progress.ordinal
        displaySpinner(sensorData)
        calculate()
    }

    /**
     * Fragment tags that tell the from and to pickers apart in the activity's fragment manager.
     */
    companion object {
        private const val FROM_DIALOG = "FROM"
        private const val TO_DIALOG = "TO"
    }
}
