/*
 * Dialog that lists seasonal CI and HI values for a sensor, one slot at a time. update converts
 * the sensor's seasonal statistics into per-slot rows for the hemisphere of the given location,
 * builds a new HiCiAdapter and attaches it to the recycler. When the sensor has several slots, a
 * spinner of supported measurement types lets the user switch the adapter's slot. Construction
 * runs update once, after the layout and toolbar are set up.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.hi

import android.location.Location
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
import pl.miberen.logger.domain.statistics.Season
import pl.miberen.logger.domain.statistics.StatsType
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.pages.statistics.dialogs.StatisticsDialog
import pl.miberen.logger.ui.details.utils.MeasurementSpinnerItem
import pl.miberen.logger.ui.details.utils.getMeasurementSelectionSpinnerMap
import pl.miberen.logger.ui.details.utils.getSlotToDisplayFirst
import pl.miberen.logger.utils.addDefaultItemDecoration
import pl.miberen.logger.utils.onItemSelected

import timber.log.Timber

class HiCiDialog(
    activity: MainActivity,
    sensorData: SensorData,
    private val location: Location
) : StatisticsDialog(activity) {
    lateinit var info: SensorDetails
    lateinit var adapter: HiCiAdapter
    /**
     * The items kept after filtering, in the same order as the spinner's entries.
     */
    private var spinnerItems = emptyList<MeasurementSpinnerItem>()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_hi_ci)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        activity.initActionBar(toolbar)
        initToolbar()
        // update needs the content view inflated first because it looks up the recycler and the
        // spinner layout.
        update(sensorData)
        Timber.i("AverageDialog created")
    }

    private fun displaySpinner() {
        val measurementTypesSelectableMap = getMeasurementSelectionSpinnerMap(context, info.measurementTypes)
        spinnerItems =
            measurementTypesSelectableMap.filter { StatsType.VINEYARD.isSupportedBy(it.type) }
        val layout =
            findViewById<LinearLayout>(R.id.measurement_select_layout).apply {
                visibility = View.VISIBLE
            }

        layout.findViewById<AppCompatSpinner>(R.id.measurement_select).apply {
            adapter = ArrayAdapter(
                context,
                R.layout.support_simple_spinner_dropdown_item,
                spinnerItems.map {
                    // The spinner entries come from the same list as spinnerItems, so a selected
                    // index maps directly to spinnerItems.
                    it.textWithSlotNumber
                }
            )
            setSelection(0)
            onItemSelected {
                // The adapter field is read when a selection happens, so the callback reaches
                // whichever adapter the latest update created.
                this@HiCiDialog.adapter.change(spinnerItems[it].slot)
            }
        }
    }

    // Southern hemisphere seasons span two calendar years
    private fun getYearString(year: Int, isSouthernHemisphere: Boolean): String {
        // For example, year 2022 becomes "2022/2023" in the south and "2022" in the north.
        return if (isSouthernHemisphere) {
            "$year/${year + 1}"
        } else {
            year.toString()
        }
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.recycler).run {
            adapter = this@HiCiDialog.adapter
            layoutManager = LinearLayoutManager(context)
            addDefaultItemDecoration(context)
        }
    }

    private fun initToolbar() {
        findViewById<Toolbar>(R.id.toolbar).run {
            setNavigationOnClickListener {
                dismiss()
            }
            title = context.getString(R.string.view_hi_ci_toolbar_title)
        }
    }

    private fun processStats(
        seasonal: Map<Int, List<Season>>,
        location: Location
    ): Map<Int, List<HiCiAdapter.HemisphereSeason>> {
        // Each slot key is kept, and each of its seasons becomes one display row.
        return seasonal.entries.associate { entry ->
            entry.key to entry.value.map { season ->
                val isSouthernHemisphere = location.latitude < 0

                HiCiAdapter.HemisphereSeason(
                    yearString = getYearString(season.year, isSouthernHemisphere),
                    ci = season.ci?.let {
                        // A missing CI or HI stays null, and the row then shows a dash.
                        if (isSouthernHemisphere) it.southernHemisphere else it.northernHemisphere
                    },
                    hi = season.hi?.let {
                        if (isSouthernHemisphere) it.southernHemisphere else it.northernHemisphere
                    }
                )
            }
        }
    }

    /**
     * Each call builds a fresh adapter and re-attaches the recycler, so any earlier adapter is
     * dropped.
     */
    override fun update(sensorData: SensorData) {
        info = sensorData.sensorDetails
        val slotToDisplayFirst = getSlotToDisplayFirst(sensorData)
        adapter = HiCiAdapter(
            data = processStats(sensorData.statistics.seasonal, location),
            latitude = location.latitude,
            slot = slotToDisplayFirst
        )
        initRecycler()
        // A single-slot sensor hides the selector, and the adapter keeps the slot chosen by
        // getSlotToDisplayFirst.
        if (info.hasMultipleSlots()) {
            displaySpinner()
        } else {
            findViewById<LinearLayout>(R.id.measurement_select_layout).apply {
                visibility = View.GONE
            }
        }
    }
}
