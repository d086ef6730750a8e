/*
 * The general page of the details pager shows per-slot min/max rows, sample, period, warning,
 * memory and software version views, and an optional chart dialog. Each onConnected call stores
 * the new DetailsData, clears the shared chart cache and pushes the data into the child views and
 * the adapter. The adapter calls back into displayChartDialog with a slot, which builds a
 * ChartDialog from the stored data and the same cache. onConnected must run before any chart
 * request, because detailsData is lateinit and reading it earlier throws.
 */
package pl.miberen.logger.ui.details.pages.general

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R
import pl.miberen.logger.ui.details.pages.general.chart.ChartDialog
import pl.miberen.logger.ui.details.pages.general.utils.ChartCache
import pl.miberen.logger.ui.details.pages.general.view.MemoryView
import pl.miberen.logger.ui.details.pages.general.view.PeriodView
import pl.miberen.logger.ui.details.pages.general.view.SamplesView
import pl.miberen.logger.ui.details.pages.general.view.SoftwareVersionView
import pl.miberen.logger.ui.details.pages.general.view.WarningView
import pl.miberen.logger.ui.details.utils.DetailsData
import pl.miberen.logger.ui.details.utils.DetailsPagerSubView
import pl.miberen.logger.utils.checkDisplayables
import pl.miberen.logger.utils.getActivity

import timber.log.Timber

class GeneralView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : NestedScrollView(context, attributeSet, style), DetailsPagerSubView, ChartClickListener {
    /**
     * The adapter gets this view as its ChartClickListener, so taps on a row reach
     * displayChartDialog.
     */
    private val adapter = MinMaxAdapter(this)
    /**
     * One cache is shared by the adapter rows and every chart dialog, and it is cleared on each
     * new connection.
     */
    private val chartCache = ChartCache()
    private lateinit var detailsData: DetailsData
    /**
     * This holds the last dialog that was opened and stays set after the dialog is dismissed, so
     * the checks below test isShowing instead of null.
     */
    private var chartDialog: ChartDialog? = null

    override val iconId: Int = R.drawable.vd_tab_general

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(context)
    }

    override fun displayChartDialog(slot: Int) {
        val activity = context.getActivity()
        chartDialog = ChartDialog(
            activity = activity,
            sensorData = detailsData.sensorData,
            name = detailsData.name,
            serial = detailsData.address,
            chartCache = chartCache,
            slot = slot
        ).also { it.show() }
    }

    /**
     * Returns false both when no dialog has been created yet and when the last one has been
     * closed.
     */
    override fun hasDialogDisplayed(): Boolean = chartDialog?.isShowing == true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Recycler setup is skipped in the layout editor preview, where isInEditMode is true.
        if (isInEditMode) return
        initRecyclerView()
    }

    override fun onConnectError() {
        chartDialog?.dismiss()
    }

    override fun onConnected(detailsData: DetailsData) {
        this.detailsData = detailsData
        // The cache is reset before the adapter and any open dialog receive the new sensor data.
        chartCache.reset()
        findViewById<SamplesView>(R.id.samples_view).update(detailsData.sensorData, detailsData.version)
        adapter.update(detailsData.sensorData, chartCache)
        findViewById<PeriodView>(R.id.period_view).update(detailsData.sensorData.sensorDetails.period, detailsData.version.isSupportingSecondPeriod())
        findViewById<WarningView>(R.id.warning).update(detailsData.sensorData)
        findViewById<MemoryView>(R.id.memory).update(detailsData.sensorData)
        findViewById<SoftwareVersionView>(R.id.software_version).update(detailsData.version, detailsData.commitId)
        // Only a visible dialog is refreshed. A dismissed one keeps its old data until the next
        // displayChartDialog call replaces it.
        if (chartDialog?.isShowing == true) {
            chartDialog?.update(detailsData.sensorData, detailsData.name, detailsData.address)
        }
        // This runs last, after every child view has received the new sensor data.
        checkDisplayables(this, detailsData.sensorData)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        Timber.i("GeneralView created")
    }
}
