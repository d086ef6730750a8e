/*
 * Lets the user pick an export date range, a measurement period and a CSV or PDF format, checks
 * the range, and passes it to the presenter, showing a toast for each outcome. Click listeners are
 * wired in onFinishInflate, the presenter is injected in onAttachedToWindow, and onConnected
 * supplies the sensor and organization ids. The two date pickers limit each other through the from
 * and to fields they share.
 */
package pl.miberen.logger.ui.cloud.details.pages.export

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.cloud.export.CloudSensorExportModule
import pl.miberen.logger.domain.min
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.model.cloud.Report.MeasurementPeriod
import pl.miberen.logger.domain.model.cloud.Report.Type
import pl.miberen.logger.domain.toCalendar
import pl.miberen.logger.domain.toLocalDateTime
import pl.miberen.logger.ui.cloud.details.utils.CloudDetailsPagerSubView
import pl.miberen.logger.utils.DateTimeFormatters
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.getActivityComponent
import timber.log.Timber

class CloudSensorExportView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        style: Int = 0
) : ConstraintLayout(context, attributeSet, style), CloudDetailsPagerSubView, CloudSensorExportContract.View {

    @Inject
    lateinit var presenter: CloudSensorExportContract.Presenter

    /**
     * Both stay null until a date is picked; from is set to the start of its day and to to the
     * last second of its day.
     */
    private var from: LocalDateTime? = null
    private var to: LocalDateTime? = null

    /**
     * These defaults are sent when the user never opens the period dialog or changes the format
     * selector.
     */
    private var selectedPeriod = MeasurementPeriod.PERIOD_3_MIN
    private var selectedType = Type.CSV

    /**
     * Stay -1 until onConnected copies them from the cloud sensor details.
     */
    var sensorId: Int = -1
    var organizationId: Int = -1

    private fun displayPeriodPicker() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.cloud_alarm_period_title)
        val periods = arrayOf(R.string.cloud_alarm_period_3m, R.string.cloud_alarm_period_15m, R.string.cloud_alarm_period_30m, R.string.cloud_alarm_period_1h, R.string.cloud_alarm_period_6h, R.string.cloud_alarm_period_12h).map { context.getString(it) }.toTypedArray()
        // The dialog opens with the entry at the current period's ordinal checked. Tapping an item
        // only updates this local index, and the choice is applied on OK, so Cancel leaves
        // selectedPeriod unchanged.
        var checkedItem = selectedPeriod.ordinal
        builder.setSingleChoiceItems(periods, checkedItem) { _: DialogInterface, which: Int -> checkedItem = which }
        builder.setPositiveButton(R.string.all_dialog_ok) { di: DialogInterface, _: Int ->
            val view = findViewById<TextView>(R.id.entry_spinner)
            view.text = periods[checkedItem]
            // Indexes follow the order of the six labels above, so index 3 becomes PERIOD_1_HOUR;
            // the list has six entries, so the else branch is not reached from the dialog.
            selectedPeriod = when (checkedItem) {
                0 -> MeasurementPeriod.PERIOD_3_MIN
                1 -> MeasurementPeriod.PERIOD_15_MIN
                2 -> MeasurementPeriod.PERIOD_30_MIN
                3 -> MeasurementPeriod.PERIOD_1_HOUR
                4 -> MeasurementPeriod.PERIOD_6_HOURS
                5 -> MeasurementPeriod.PERIOD_12_HOURS
                else -> {
                    throw IllegalStateException()
                }
            }
            di.dismiss()
        }
        builder.setNegativeButton(R.string.all_dialog_cancel) { di: DialogInterface, _: Int -> di.dismiss() }
        builder.show()
    }

    override val iconId: Int
        get() = R.drawable.vd_tab_export

    override fun hasDialogDisplayed(): Boolean {
        return false
    }

    private fun injectFields() {
        // Fills presenter from the activity component plus a CloudSensorExportModule built with
        // this view.
        context.getActivityComponent().plus(CloudSensorExportModule(this)).inject(this)
    }

    private fun onExportClicked() {
        val from = this.from
        val to = this.to
        if (from == null) {
            Toast.makeText(context, R.string.cloud_export_empty_from_date, LENGTH_SHORT).show()
            return
        }
        if (to == null) {
            Toast.makeText(context, R.string.cloud_export_empty_to_date, LENGTH_SHORT).show()
            return
        }
        // Since from is midnight and to is 23:59:59, picking the same day for both passes: 5 March
        // 00:00:00 is before 5 March 23:59:59, giving a one-day export, while an end day before
        // the start day is rejected.
        if (from >= to) {
            Toast.makeText(context, R.string.cloud_export_from_must_be_smaller, LENGTH_SHORT).show()
            return
        }
        presenter.export(sensorId, organizationId, from, to, selectedType, selectedPeriod)
    }

    private fun showFromDateDialog() {
        // Without a chosen start date the picker opens on today in the system time zone.
        val initialFrom = from ?: Date().time.toLocalDateTime(ZoneId.systemDefault())
        val callback: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            this.from = LocalDateTime.of(year, monthOfYear + 1, dayOfMonth, 0, 0, 0)
            val view = findViewById<TextView>(R.id.export_from_date)
            view.text = from?.format(DateTimeFormatters.date)
        }
        val dialog = DatePickerDialog.newInstance(callback, initialFrom.year, initialFrom.month.value - 1, initialFrom.dayOfMonth)
        // The latest selectable start is the min of today and the chosen end date, if there is
        // one.
        dialog.maxDate = min(Calendar.getInstance(), to?.toCalendar())
        dialog.show(context.getActivity().supportFragmentManager, "from")
    }

    private fun showToDateDialog() {
        val initialTo = to ?: Date().time.toLocalDateTime(ZoneId.systemDefault())
        val callback: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            this.to = LocalDateTime.of(year, monthOfYear + 1, dayOfMonth, 23, 59, 59)
            val view = findViewById<TextView>(R.id.export_to_date)
            view.text = to?.format(DateTimeFormatters.date)
        }
        val dialog = DatePickerDialog.newInstance(callback, initialTo.year, initialTo.month.value - 1, initialTo.dayOfMonth)
        // With a start date set, earlier end dates are disabled, and the end date is never allowed
        // past today.
        from?.toCalendar()?.let {
            dialog.minDate = it
        }
        dialog.maxDate = Calendar.getInstance()
        dialog.show(context.getActivity().supportFragmentManager, "to")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        // Injection runs here rather than in the constructor, so presenter is usable only after
        // the view has been attached; edit-mode previews skip it.
        injectFields()
    }

    override fun onConnectError() {
        // do nothing
    }

    /**
     * Only the ids from details are kept; the Sensor argument is not used.
     */
    override fun onConnected(data: Sensor, details: CloudSensorDetails) {
        this.sensorId = details.id
        this.organizationId = details.organizationId
    }

    override fun onError() {
        Toast.makeText(context, R.string.cloud_export_error, LENGTH_SHORT).show()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }
        findViewById<TextView>(R.id.export_from_date).setOnClickListener {
            showFromDateDialog()
        }
        findViewById<TextView>(R.id.export_to_date).setOnClickListener {
            showToDateDialog()
        }
        findViewById<AppCompatButton>(R.id.export_button).setOnClickListener {
            onExportClicked()
        }
        findViewById<TextView>(R.id.entry_spinner).setOnClickListener {
            displayPeriodPicker()
        }
        val typeSelector = findViewById<RadioGroup>(R.id.export_format_selector)
        // Maps the checked radio button to the report format; until the first change, the field's
        // CSV default is used.
        typeSelector.setOnCheckedChangeListener { _, checked ->
            this.selectedType = when (checked) {
                R.id.csv_export -> Type.CSV
                R.id.pdf_export -> Type.PDF
                else -> throw IllegalStateException()
            }
        }
        Timber.i("CloudSensorExportView created")
    }

    override fun onSuccess() {
        Toast.makeText(context, R.string.cloud_export_success, LENGTH_SHORT).show()
    }

}
