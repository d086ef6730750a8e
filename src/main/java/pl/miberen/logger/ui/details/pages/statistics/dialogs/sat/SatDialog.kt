/*
 * Shows a sensor's seasonal sat statistics in a dialog, where a measurement spinner picks a slot,
 * a season spinner picks an index into that slot's season list, and a radio group picks min/max or
 * average values. update loads the seasonal map and builds a new adapter. It then wires the radio
 * group, fills the measurement spinner and the recycler, and calls refresh. refresh clamps year,
 * writes the three summary texts, passes slot, year and type to the adapter, and rebuilds the
 * season spinner. data and adapter are lateinit, so update must run before any refresh, and init
 * makes sure it does.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.sat

import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.statistics.Season
import pl.miberen.logger.domain.statistics.StatsType
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.pages.statistics.dialogs.StatisticsDialog
import pl.miberen.logger.ui.details.pages.statistics.dialogs.sat.SatAdapter.Type
import pl.miberen.logger.ui.details.utils.MeasurementSpinnerItem
import pl.miberen.logger.ui.details.utils.getMeasurementSelectionSpinnerMap
import pl.miberen.logger.utils.addDefaultItemDecoration
import pl.miberen.logger.utils.onItemSelected

import timber.log.Timber

class SatDialog(activity: MainActivity, sensorData: SensorData) : StatisticsDialog(activity) {
    /**
     * Seasons keyed by slot number; getValue throws for a selected slot that has no key here.
     */
    private lateinit var data: Map<Int, List<Season>>
    /**
     * Replaced by a new instance on every update.
     */
    private lateinit var adapter: SatAdapter
    /**
     * Index into the slot's season list, not a calendar year; it is kept across slot changes and
     * updates, and refresh clamps it to the seasons of the chosen slot.
     */
    private var year = 0
    /**
     * Set by the radio group; an unknown checked id falls back to MINMAX.
     */
    private var type = Type.MINMAX
    /**
     * Same order as the measurement spinner's entries, so a spinner position indexes straight into
     * this list.
     */
    private var spinnerItems: List<MeasurementSpinnerItem> = emptyList()

    init {
        // Window features have to be requested before setContentView, so these two steps keep
        // their order.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_sat)
        activity.initActionBar(findViewById(R.id.toolbar))
        initToolbar()
        // update does all the wiring and the first refresh.
        update(sensorData)
        Timber.i("SatDialog created")
    }

    private fun displaySpinner(sensorData: SensorData) {
        // Only measurement types that StatsType.VINEYARD supports are offered.
        spinnerItems = getMeasurementSelectionSpinnerMap(context, sensorData.sensorDetails.measurementTypes).filter {
            StatsType.VINEYARD.isSupportedBy(it.type)
        }
        // With one item the row is hidden, but that item stays selected at position 0 and still
        // drives getSlot.
        findViewById<LinearLayout>(R.id.measurement_select_layout).visibility =
            if (spinnerItems.size > 1) View.VISIBLE else View.GONE
        findViewById<AppCompatSpinner>(R.id.measurement_select).adapter = ArrayAdapter(
            context,
            R.layout.support_simple_spinner_dropdown_item,
            spinnerItems.map { it.textWithSlotNumber },
        )
        findViewById<AppCompatSpinner>(R.id.measurement_select).setSelection(0)
        findViewById<AppCompatSpinner>(R.id.measurement_select).onItemSelected {
            refresh()
        }
    }

    private fun getSlot(): Int {
        // For example, spinner position 1 gives spinnerItems[1].slot.
        return spinnerItems[findViewById<Spinner>(R.id.measurement_select).selectedItemPosition].slot
    }

    private fun initDataRecycler() {
        findViewById<RecyclerView>(R.id.sat_recycler).adapter = adapter
        findViewById<RecyclerView>(R.id.sat_recycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.sat_recycler).addDefaultItemDecoration(context)
    }

    private fun initSeasonRecycler() {
        // Entries follow the slot's season list, so spinner position i matches the year index i.
        findViewById<AppCompatSpinner>(R.id.season).adapter = ArrayAdapter(
            context,
            R.layout.support_simple_spinner_dropdown_item,
            data.getValue(getSlot()).map { it.year.toString() }
        )
        // Swap in a no-op listener so restoring the selection doesn't trigger a refresh
        findViewById<AppCompatSpinner>(R.id.season).onItemSelected { }
        findViewById<AppCompatSpinner>(R.id.season).setSelection(year)
        // The restored selection is reported again after layout; only another season refreshes.
        findViewById<AppCompatSpinner>(R.id.season).onItemSelected {
            if (it != year) {
                year = it
                refresh()
            }
        }
    }

    private fun initToolbar() {
        findViewById<Toolbar>(R.id.toolbar).title = context.getString(R.string.view_sat_toolbar_title)
        // The navigation button closes the dialog.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { dismiss() }
    }

    private fun refresh() {
        // Keeps year within the seasons for the chosen slot.
        val seasons = data.getValue(getSlot())
        // For example, year 5 with three seasons becomes 2.
        year = year.coerceAtMost(seasons.lastIndex).coerceAtLeast(0)
        val season = seasons[year]
        val seasonSat = season.sat
        // A season with no sat shows "-" in all three summary fields.
        val result = when (type) {
            Type.MINMAX -> seasonSat?.minmax
            Type.AVERAGE -> seasonSat?.average
        }
        findViewById<TextView>(R.id.sat_summary_sat).text = result?.let { toRoundString(it.sat, 0) } ?: "-"
        findViewById<TextView>(R.id.sat_summary_gddc).text = result?.let { toRoundString(it.gddc, 0) } ?: "-"
        findViewById<TextView>(R.id.sat_summary_days).text = seasonSat?.let { seasonSat.days.toString() } ?: "-"
        // The adapter gets the same clamped index that the summary used.
        adapter.change(getSlot(), year, type)
        // Rebuilt on every refresh because a slot change can change the list of years.
        initSeasonRecycler()
    }

    override fun update(sensorData: SensorData) {
        data = sensorData.statistics.seasonal
        // Built with the current year, so a later update keeps the chosen season index.
        adapter = SatAdapter(data, year)
        findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { _, checkedId ->
            type = when (checkedId) {
                R.id.radio_minmax -> Type.MINMAX
                R.id.radio_average -> Type.AVERAGE
                else -> Type.MINMAX
            }
            refresh()
        }
        displaySpinner(sensorData)
        initDataRecycler()
        refresh()
    }
}
