/*
 * Android view for the cloud measurements tab, with a date header, previous and next arrows, a
 * list of the day's records, a progress bar and an info label. Fields are injected in
 * onFinishInflate. onAttachedToWindow then builds the adapter, wires the clicks to the presenter
 * and selects the current moment, which starts a load. The presenter answers through
 * displayProgress, displayMeasurements and displayFetchingError, and each of them leaves exactly
 * one of label, list and progress bar visible.
 */
package pl.miberen.logger.ui.cloud.details.pages.measurements

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.cloud.measurements.CloudSensorMeasurementsModule
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.model.cloud.Record
import pl.miberen.logger.domain.toLocalDateTime
import pl.miberen.logger.ui.cloud.details.pages.measurements.utils.CloudSensorMeasurementsAdapter
import pl.miberen.logger.ui.cloud.details.utils.CloudDetailsPagerSubView
import pl.miberen.logger.ui.view.ProgressBar
import pl.miberen.logger.utils.DateTimeFormatters
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.getActivityComponent
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class CloudSensorMeasurementsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CoordinatorLayout(context, attrs, defStyleAttr), CloudDetailsPagerSubView, CloudSensorMeasurementsContract.View {

    @Inject
    lateinit var presenter: CloudSensorMeasurementsContract.Presenter

    private lateinit var measurementsAdapter: CloudSensorMeasurementsAdapter

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.measurements).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.measurements).adapter = measurementsAdapter
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.arrow_left).setOnClickListener { presenter.loadPreviousDay() }
        findViewById<AppCompatImageView>(R.id.arrow_right).setOnClickListener { presenter.loadNextDay() }

        findViewById<TextView>(R.id.date_header).setOnClickListener {
            // The picker opens on the presenter's current date, or on the present moment from the
            // system clock in the default zone if nothing has been selected yet.
            val dateToDisplay = presenter.getCurrentlyDisplayedDate() ?: Date().time.toLocalDateTime(ZoneId.systemDefault())
            // The dialog counts months from 0 while LocalDateTime counts from 1. March has
            // month.value 3 and is passed in as 2, and a picked monthOfYear of 2 becomes month 3
            // again. The chosen day is sent as midnight.
            val fromDialog = DatePickerDialog.newInstance(
                { _, year, monthOfYear, dayOfMonth ->
                    presenter.onDateSelected(
                        LocalDateTime.of(
                            year,
                            monthOfYear + 1,
                            dayOfMonth,
                            0,
                            0,
                            0
                        )
                    )
                },
                dateToDisplay.year,
                dateToDisplay.month.value - 1,
                dateToDisplay.dayOfMonth
            )
            fromDialog.show(context.getActivity().supportFragmentManager, "from")
        }

        initRecycler()
    }

    private fun injectFields() {
        // Builds a subcomponent from the activity component with this view as the module argument;
        // presenter is usable only after this has run.
        context.getActivityComponent().plus(CloudSensorMeasurementsModule(this)).inject(this)
    }

    /**
     * Drawable id that the CloudDetailsPagerSubView contract asks for as this page's icon.
     */
    override val iconId get() = (pl.miberen.logger.R.drawable.vd_tab_measurements)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In layout editor previews injection is skipped, and onAttachedToWindow skips its setup
        // the same way, so presenter is never touched there.
        if (isInEditMode) {
            return
        }

        injectFields()

        Timber.i("CloudSensorMeasurementsView inflated")
    }

    /**
     * Connection failures need no handling on this page; it reports only its own fetch errors
     * through displayFetchingError.
     */
    override fun onConnectError() = doNothing()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode) {
            return
        }

        // The adapter must exist before initView, because initRecycler attaches it. The adapter
        // and every click listener are recreated on each attach.
        measurementsAdapter = CloudSensorMeasurementsAdapter()

        initView()

        // Selecting the current moment on every attach starts a fresh load, so reattaching always
        // returns to today.
        presenter.onDateSelected(Date().time.toLocalDateTime(ZoneId.systemDefault()))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Lets the presenter dispose its measurements use case once the view leaves the window.
        presenter.terminate()
    }

    override fun onConnected(data: Sensor, details: CloudSensorDetails) {
        // Only records the ids for later fetches and starts no load itself.
        presenter.init(details.organizationId, details.id)
    }

    override fun hasDialogDisplayed() = false

    override fun displayProgress() {
        findViewById<TextView>(R.id.info_label).visibility = View.GONE
        findViewById<RecyclerView>(R.id.measurements).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun displayMeasurements(storedForDay: List<Record>) {
        // An empty day is not treated as an error: the info label shows the empty-day text and the
        // list is hidden.
        if (storedForDay.isEmpty()) {
            findViewById<TextView>(R.id.info_label).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.measurements).visibility = View.GONE
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            findViewById<TextView>(R.id.info_label).text = context.getString(R.string.cloud_measurements_empty)

            return
        }

        findViewById<TextView>(R.id.info_label).visibility = View.GONE
        findViewById<RecyclerView>(R.id.measurements).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE

        // Only non-empty lists reach the adapter, so after an empty day it still holds the earlier
        // records, but the list stays hidden.
        measurementsAdapter.replace(storedForDay)
    }

    /**
     * Shares the info label with the empty-day case and differs only in the error text it shows.
     */
    override fun displayFetchingError() {
        findViewById<TextView>(R.id.info_label).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.measurements).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        findViewById<TextView>(R.id.info_label).text = context.getString(R.string.cloud_measurements_error)
    }

    override fun displayDate(date: LocalDateTime) {
        findViewById<TextView>(R.id.date_header).text = date.format(DateTimeFormatters.date)
    }
}
