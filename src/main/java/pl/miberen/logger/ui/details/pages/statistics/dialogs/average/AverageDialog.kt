/*
 * Shows a sensor's daily or monthly averages in a dialog with a toolbar, a RecyclerView and, for
 * sensors with several slots, a slot-selection spinner. Construction inflates the layout, sets the
 * toolbar title and close action, then runs update, which fills the lateinit fields, builds a
 * fresh AverageAdapter and attaches it. Each later update call repeats that whole pass with new
 * SensorData. Choosing a spinner entry passes its slot to the current adapter through change.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.average

import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.model.SensorDetails
import pl.miberen.logger.domain.statistics.AggregateResults
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.pages.statistics.dialogs.StatisticsDialog
import pl.miberen.logger.ui.details.utils.MeasurementSpinnerItem
import pl.miberen.logger.ui.details.utils.getMeasurementSelectionSpinnerMap
import pl.miberen.logger.ui.details.utils.getSlotToDisplayFirst
import pl.miberen.logger.utils.addDefaultItemDecoration
import pl.miberen.logger.utils.onItemSelected
import timber.log.Timber

/**
 *
 * Dialog window to show list of daily or monthly average data.
 * Shows calculated measurements for each day or month, if there are more that one measurement slot
 * spinner to select slot is showed
 */

class AverageDialog(
    activity: MainActivity,
    private val type: AverageAdapter.Type,
    sensorData: SensorData,
) : StatisticsDialog(activity) {
    /**
     * These are assigned on every update call, which init runs, so they are set before any spinner
     * callback reads them.
     */
    lateinit var statistics: AggregateResults
    lateinit var adapter: AverageAdapter
    lateinit var info: SensorDetails
    private var spinnerItems: List<MeasurementSpinnerItem> = emptyList()


    /**
     * setContentView must come before every findViewById below, and update must follow it because
     * it looks up the recycler and spinner views.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_average)
        activity.initActionBar(findViewById<Toolbar>(R.id.toolbar))
        initToolbar()
        update(sensorData)
        Timber.i("AverageDialog created")
    }

    /**
     * Rebuilds spinnerItems on each call, and the listener reads spinnerItems and adapter only
     * when it fires, so it targets the ones most recently set by update.
     */
    private fun displaySpinner() {
        spinnerItems = getMeasurementSelectionSpinnerMap(context, info.measurementTypes)
        findViewById<LinearLayout>(R.id.measurement_select_layout).visibility = View.VISIBLE
        val spinner = findViewById<AppCompatSpinner>(R.id.measurement_select)
        spinner.adapter = ArrayAdapter(
            context,
            R.layout.support_simple_spinner_dropdown_item,
            spinnerItems.map { it.textWithSlotNumber },
        )

        // set selection with default item
        findViewById<AppCompatSpinner>(R.id.measurement_select).setSelection(0)

        // set listener when selection has changed
        spinner.onItemSelected { i ->
            adapter.change(spinnerItems[i].slot)
        }
    }

    /**
     * Fill RecyclerView with average Adapter
     */
    private fun initRecycler() {
        // Runs on each update to attach the freshly built adapter in place of any earlier one.
        val recyclerView = findViewById<RecyclerView>(R.id.average_recycler).apply {
            adapter = this@AverageDialog.adapter
            layoutManager = LinearLayoutManager(this@AverageDialog.context)
        }
        (recyclerView.addDefaultItemDecoration(context))
    }

    private fun initToolbar() {
        // The title depends only on the type passed at construction, so it is set once here and
        // not in update.
        findViewById<Toolbar>(R.id.toolbar).title = when (type) {
            AverageAdapter.Type.DAILY -> context.getString(R.string.view_average_toolbar_title_daily)
            AverageAdapter.Type.MONTHLY -> context.getString(R.string.view_average_toolbar_title_monthly)
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            dismiss()
        }
    }

    /**
     * Update data for this dialog. If there is more than 1 measurement types in sensor data spinner for types selection is showed
     */
    override fun update(sensorData: SensorData) {
        info = sensorData.sensorDetails
        statistics = sensorData.statistics
        adapter = AverageAdapter(
            statistics,
            type,
            getSlotToDisplayFirst(sensorData),
        )
        initRecycler()
        // The spinner row is hidden explicitly for single-slot sensors, so a later update also
        // hides a spinner that was shown earlier.
        if (info.hasMultipleSlots()) {
            displaySpinner()
        } else {
            findViewById<LinearLayout>(R.id.measurement_select_layout).visibility = View.GONE
        }
    }
}
