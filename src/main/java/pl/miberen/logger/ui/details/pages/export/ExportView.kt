/*
 * Lets the user pick a time range inside the sensor's records, a format and the statistics kinds,
 * then starts the export. Inflation injects the presenter and wires the clicks, and attach and
 * detach start and stop the presenter. onConnected supplies the sensor data that the date dialogs
 * and the export read, so it must come before either is used. Progress and error events from the
 * export come back through the ExportContract.View methods.
 */
package pl.miberen.logger.ui.details.pages.export

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.export.ExportModule
import pl.miberen.logger.domain.statistics.StatsType
import pl.miberen.logger.domain.toCalendar
import pl.miberen.logger.domain.toLocalDateTime
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.export.ExportService
import pl.miberen.logger.ui.details.utils.DetailsData
import pl.miberen.logger.ui.details.utils.DetailsPagerSubView
import pl.miberen.logger.ui.details.utils.Displayable
import pl.miberen.logger.utils.DateTimeFormatters
import pl.miberen.logger.utils.PermissionManager
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.toast
import timber.log.Timber

/**
 * The export page of the sensor details: a range within the records, the format and the statistics
 * to export, handed to ExportService.
 */
class ExportView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attributeSet, style), DetailsPagerSubView, ExportContract.View {

    @Inject
    lateinit var presenter: ExportContract.Presenter

    @Inject
    lateinit var permissionManager: PermissionManager

    private lateinit var detailsData: DetailsData
    private var from: LocalDateTime? = null
    private var to: LocalDateTime? = null
    private var progressDialog: ExportProgressDialog? = null

    /**
     * Lazy because the check boxes exist only after inflation; it maps each box to the statistics
     * kind it selects.
     */
    private val typeBoxes by lazy {
        mapOf(
            R.id.export_type_raw to StatsType.RAW,
            R.id.export_type_daily to StatsType.DAILY,
            R.id.export_type_monthly to StatsType.MONTHLY,
            R.id.export_type_vineyard to StatsType.VINEYARD,
            R.id.export_type_kinetic to StatsType.KINETIC,
        ).mapKeys { findViewById<CheckBox>(it.key) }
    }

    /**
     * Recomputed on each read from the current records, in the device's zone.
     */
    private val recordTimes
        get() = detailsData.sensorData.records.map { it.timestamp.toLocalDateTime(ZoneId.systemDefault()) }

    override val iconId = R.drawable.vd_tab_export

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor nothing is injected or wired.
        if (isInEditMode) return
        context.getActivity().component.plus(ExportModule(this)).inject(this)
        findViewById<TextView>(R.id.export_from_date).setOnClickListener { showFromDialog() }
        findViewById<TextView>(R.id.export_to_date).setOnClickListener { showToDialog() }
        findViewById<AppCompatButton>(R.id.export_button).setOnClickListener { onExportClicked() }
        Timber.i("ExportView created")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        presenter.initialize()
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) presenter.stop()
        super.onDetachedFromWindow()
    }

    override fun onConnected(detailsData: DetailsData) {
        this.detailsData = detailsData
        // Every box must implement Displayable, or the cast throws. A box stays visible only if it
        // reports that it applies to this sensor's data.
        typeBoxes.keys.forEach { it.isVisible = (it as Displayable).shouldDisplay(detailsData.sensorData) }
    }

    override fun onConnectError() = Unit

    /**
     * True only while the progress dialog opened by onExportStarted is showing.
     */
    override fun hasDialogDisplayed() = progressDialog?.isShowing == true

    /**
     * A day between lowest and highest, then a time within the bounds the presenter gives for that
     * day.
     */
    private fun pickDateTime(
        tag: String,
        initial: LocalDateTime,
        lowest: LocalDateTime?,
        highest: LocalDateTime?,
        timeBounds: (LocalDateTime) -> Pair<Timepoint, Timepoint>,
        onPicked: (LocalDateTime) -> Unit,
    ) {
        val fragmentManager = context.getActivity().supportFragmentManager
        // The time dialog opens only after a day is chosen, in 24-hour mode, with bounds from
        // timeBounds for that day at midnight.
        DatePickerDialog.newInstance({ _, year, month, day ->
            val date = LocalDateTime.of(year, month + 1, day, 0, 0)
            TimePickerDialog.newInstance({ _, hour, minute, second ->
                onPicked(date.withHour(hour).withMinute(minute).withSecond(second))
            }, initial.hour, initial.minute, true).apply {
                timeBounds(date).let { (min, max) -> setMinTime(min); setMaxTime(max) }
            }.show(fragmentManager, tag)
        }, initial.year, initial.monthValue - 1, initial.dayOfMonth).apply {
            // A null bound leaves the picker open-ended on that side.
            lowest?.let { minDate = it.toCalendar() }
            highest?.let { maxDate = it.toCalendar() }
        }.show(fragmentManager, tag)
    }

    private fun showText(id: Int, date: LocalDateTime) {
        findViewById<TextView>(id).text = "${date.format(DateTimeFormatters.date)} ${date.format(DateTimeFormatters.time)}"
    }

    private fun showFromDialog() {
        // The first record is both the default start and the lowest pickable day; with no records
        // the dialog starts at now and has no lower bound.
        val first = recordTimes.minOrNull()
        // The local copy fixes the to value that the bounds use for as long as the dialogs are
        // open.
        val to = to
        pickDateTime("from", from ?: first ?: LocalDateTime.now(), first, to ?: recordTimes.maxOrNull(),
            { presenter.fromMinTime(first, it) to presenter.fromMaxTime(it, to) }) {
            from = it
            showText(R.id.export_from_date, it)
        }
    }

    private fun showToDialog() {
        val last = recordTimes.maxOrNull()
        val from = from
        pickDateTime("to", to ?: last ?: LocalDateTime.now(), from ?: recordTimes.minOrNull(), last,
            { presenter.toMinTime(from, it) to presenter.toMaxTime(last, it) }) {
            // The whole chosen minute belongs to the range.
            to = it.withSecond(59).withNano(999_999_999)
            // The label shows the picked time, while to holds the end of that minute: 14:30 is
            // stored as 14:30:59.999999999.
            showText(R.id.export_to_date, it)
        }
    }

    private fun onExportClicked() {
        val from = from ?: return context.toast(R.string.cloud_export_empty_from_date)
        val to = to ?: return context.toast(R.string.cloud_export_empty_to_date)
        // Because to ends its minute, a from and a to in the same minute still pass: 14:30:00 is
        // less than 14:30:59.999999999.
        if (from >= to) return context.toast(R.string.cloud_export_from_must_be_smaller)
        // Storage and location permissions are asked for first; the export starts on the next tap.
        if (!permissionManager.checkPermissions()) return
        // CSV is exported when the PDF button is unchecked, including when no button is checked.
        val format = if (findViewById<RadioGroup>(R.id.export_format_selector).checkedRadioButtonId == R.id.pdf_export) {
            ExportService.ExportFormat.PDF
        } else {
            ExportService.ExportFormat.CSV
        }
        // Hidden boxes are left out even if they were checked earlier.
        val types = typeBoxes.filterKeys { it.isVisible && it.isChecked }.values.toList()
        // The location gives the vineyard statistics their hemisphere; without one the export goes on.
        context.getActivity().getLocation { location ->
            val entity = ExportEntity(
                detailsData.sensorData, types, from, to, detailsData.name, detailsData.address, format,
                location?.let { ExportEntity.LocationInformation(null, it.longitude, it.latitude) },
                detailsData.isBatteryOk,
            )
            // export returns false when an export is already running, and then only a toast is
            // shown.
            if (ExportService.export(context, entity)) onExportStarted() else onExportAlreadyStarted()
        }
    }

    override fun onExportStarted() {
        // Kept so the event methods below can dismiss it and hasDialogDisplayed can report it.
        progressDialog = ExportProgressDialog(context).also { it.show() }
    }

    override fun onExportAlreadyStarted() = context.toast(R.string.view_export_already_started)

    // The export's events arrive on the service's thread; the view answers on the main thread.
    override fun onExportProcessed() {
        post { progressDialog?.dismiss() }
    }

    override fun onExportError() {
        post { context.toast(R.string.cloud_export_error) }
    }
}
