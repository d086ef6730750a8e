/*
 * Shows the general page of a cloud sensor's detail pager: the last sample time, the measurement
 * interval and a chart of today's records. After inflation the fields are injected from the
 * activity component through a module built on this view. The pager then calls onConnected, which
 * stores the sensor, fills the small views and asks the presenter to fetch. The presenter answers
 * through displayChart or displayFetchingError, and tapping the chart opens a dialog for the
 * current sensor.
 */
package pl.miberen.logger.ui.cloud.details.pages.general

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Toast
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.cloud.general.CloudSensorGeneralModule
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.model.cloud.Record
import pl.miberen.logger.ui.cloud.details.pages.general.dialog.CloudChartDialog
import pl.miberen.logger.ui.cloud.details.pages.general.view.CloudChartView
import pl.miberen.logger.ui.cloud.details.pages.general.view.LastSampleView
import pl.miberen.logger.ui.cloud.details.utils.CloudDetailsPagerSubView
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache
import pl.miberen.logger.ui.details.pages.general.utils.ChartCache
import pl.miberen.logger.ui.details.pages.general.view.PeriodView
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.getActivityComponent
import timber.log.Timber

class CloudSensorGeneralView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) : LinearLayout(context, attributeSet, style), CloudDetailsPagerSubView, CloudSensorGeneralContract.View {

    private val chartCache = ChartCache()

    @Inject
    lateinit var measurementCache: MeasurementCache
    @Inject
    lateinit var presenter: CloudSensorGeneralContract.Presenter

    /**
     * Holds the last opened dialog so that hasDialogDisplayed and onConnectError can check or
     * close it; it stays null until the chart is first tapped.
     */
    private var cloudChartDialog: CloudChartDialog? = null
    /**
     * Both are set by onConnected and read when the chart dialog is built, so the chart must not
     * be tapped before the first connection.
     */
    lateinit var sensor: Sensor
    lateinit var sensorDetails: CloudSensorDetails

    private fun displayChartDialog() {
        cloudChartDialog = CloudChartDialog(context.getActivity(), sensor, sensorDetails).apply { show() }
    }

    private fun injectFields() {
        context.getActivityComponent().plus(CloudSensorGeneralModule(this)).inject(this)
    }

    override fun displayChart(records: List<Record>) {
        // The measurement cache is handed to the chart together with the records.
        findViewById<CloudChartView>(R.id.chart_view).update(records, measurementCache)
    }

    override fun displayFetchingError() {
        Toast.makeText(context, R.string.cloud_all_fetching_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns false when no dialog has been opened yet.
     */
    override fun hasDialogDisplayed() = cloudChartDialog?.isShowing == true

    // OVERRIDES
    override val iconId get() = R.drawable.vd_tab_general

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        findViewById<CloudChartView>(R.id.chart_view).setOnClickListener { displayChartDialog() }
    }

    override fun onConnected(data: Sensor, details: CloudSensorDetails) {
        sensor = data
        sensorDetails = details
        chartCache.reset()
        findViewById<LastSampleView>(R.id.samples_view).update(details.measuredAt)
        findViewById<PeriodView>(R.id.period_view).update(details.measurementInterval)
        // The detail's id is used as the sensor id for the request.
        presenter.fetchMeasurementsFromCurrentDate(details.organizationId, details.id)
    }

    override fun onConnectError() {
        cloudChartDialog?.dismiss()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        // presenter and measurementCache cannot be used before this runs, and edit-mode previews
        // skip it.
        injectFields()
        Timber.i("CloudSensorGeneralView created")
    }
}
