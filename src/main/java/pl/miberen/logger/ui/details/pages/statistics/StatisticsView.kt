/*
 * Shows the statistics available for a connected sensor as a vertical list and opens the matching
 * dialog when an entry is chosen. Each onConnected call stores the new DetailsData and rebuilds
 * the adapter from statisticTypes. It also pushes fresh sensor data into the last dialog if that
 * dialog is still showing. show keeps that dialog in latestDialog, which onConnectError dismisses
 * and hasDialogDisplayed reports on.
 */
package pl.miberen.logger.ui.details.pages.statistics

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.domain.exhaustive
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.statistics.StatsType
import pl.miberen.logger.ui.details.pages.statistics.dialogs.StatisticsDialog
import pl.miberen.logger.ui.details.pages.statistics.dialogs.average.AverageAdapter
import pl.miberen.logger.ui.details.pages.statistics.dialogs.average.AverageDialog
import pl.miberen.logger.ui.details.pages.statistics.dialogs.hi.HiCiDialog
import pl.miberen.logger.ui.details.pages.statistics.dialogs.kinetic.KineticDialog
import pl.miberen.logger.ui.details.pages.statistics.dialogs.sat.SatDialog
import pl.miberen.logger.ui.details.utils.DetailsData
import pl.miberen.logger.ui.details.utils.DetailsPagerSubView
import pl.miberen.logger.ui.details.utils.Displayable
import pl.miberen.logger.utils.PermissionManager
import pl.miberen.logger.utils.getActivity
import timber.log.Timber

/**
 * Lists the available sensor statistics and opens their dialogs.
 */
class StatisticsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, style: Int = 0
) : RecyclerView(context, attributeSet, style),
    DetailsPagerSubView, Displayable {

    /**
     * Filled by injectFields from onFinishInflate; reading it earlier throws, as with any unset
     * lateinit property.
     */
    @Inject
    lateinit var permissionManager: PermissionManager
    /**
     * Set only in onConnected; statisticTypes and show both read it, so neither may run before the
     * first connection.
     */
    private lateinit var detailsData: DetailsData
    /**
     * Last dialog opened by show; it is kept after the dialog closes, so callers check isShowing
     * rather than null alone.
     */
    private var latestDialog: StatisticsDialog? = null

    override val iconId = R.drawable.vd_tab_statistics

    fun injectFields() {
        getActivity(context).component.inject(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Layout editor previews have no activity component to inject from, so they stop here.
        if (isInEditMode) return
        injectFields()
        Timber.i("StatisticsView created")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        // A new LinearLayoutManager is set on every attach, which lays the entries out as a
        // vertical list.
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * True only when there are records and at least one measurement type is accepted by one of the
     * statistic kinds checked in supportsType.
     */
    override fun shouldDisplay(sensorData: SensorData): Boolean =
        sensorData.records.isNotEmpty() && sensorData.sensorDetails.measurementTypes.values.toList().any { supportsType(it) }

    override fun onConnected(detailsData: DetailsData) {
        this.detailsData = detailsData
        // The adapter is rebuilt on each connection so the list follows the sensor's current
        // measurement types; row clicks go to show.
        adapter = StatisticsAdapter(statisticTypes(), this::show)
        invalidate()
        // Only a dialog still on screen gets the new data; a dismissed one is left as it is.
        latestDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.update(detailsData.sensorData)
            }
        }
    }

    override fun onConnectError() {
        latestDialog?.dismiss()
    }

    /**
     * Sensors without a temperature measurement get only the DAILY and MONTHLY entries; with
     * temperature, every StatisticsType value is listed.
     */
    private fun statisticTypes(): List<StatisticsType> =
        if (!detailsData.sensorData.sensorDetails.measurementTypes.values.contains(Measurement.Type.TEMPERATURE)) {
            listOf(StatisticsType.DAILY, StatisticsType.MONTHLY)
        } else {
            StatisticsType.values().asList()
        }

    /**
     * Returns true if any of the four listed StatsType kinds accepts the type; for example, a type
     * accepted only by KINETIC still counts.
     */
    private fun supportsType(type: Measurement.Type): Boolean {
        return listOf(
            StatsType.DAILY,
            StatsType.MONTHLY,
            StatsType.KINETIC,
            StatsType.VINEYARD
        ).any { it.isSupportedBy(type) }
    }

    private fun show(type: StatisticsType) {
        Timber.i("Show statistics")
        // Each branch builds its dialog with the current sensor data, shows it and records it as
        // latestDialog; exhaustive makes the compiler require every StatisticsType case.
        when (type) {
            StatisticsType.SAT -> SatDialog(getActivity(context), detailsData.sensorData).apply {
                show()
                latestDialog = this
            }
            StatisticsType.DAILY -> AverageDialog(getActivity(context), AverageAdapter.Type.DAILY, detailsData.sensorData).apply {
                show()
                latestDialog = this
            }
            StatisticsType.MONTHLY -> AverageDialog(getActivity(context), AverageAdapter.Type.MONTHLY, detailsData.sensorData).apply {
                show()
                latestDialog = this
            }
            StatisticsType.KINETIC -> KineticDialog(getActivity(context), detailsData.sensorData).apply {
                show()
                latestDialog = this
            }
            // HI_CI needs a location: while the location permission is still needed, the location
            // dialog is shown and no statistics dialog opens.
            StatisticsType.HI_CI -> if (permissionManager.isLocationNeeded()) {
                permissionManager.showLocationDialog(true)
            } else {
                // The location arrives in a callback; when it is null, a long toast is shown
                // instead of the dialog.
                getActivity(this).getLocation { location ->
                    if (location != null) {
                        HiCiDialog(getActivity(context), detailsData.sensorData, location).apply {
                            show()
                            latestDialog = this
                        }
                    } else {
                        Toast.makeText(context, R.string.toast_location_issues, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }.exhaustive
    }

    /**
     * False when no dialog has been opened yet.
     */
    override fun hasDialogDisplayed() = latestDialog?.isShowing ?: false
}
