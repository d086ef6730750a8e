/*
 * Shows location nodes in a list inside a dialog so one can be picked. Callers pass the root to
 * update, and may then pick a node with select. On show, the dialog's toolbar stands in for the
 * activity's action bar. On detach, the activity toolbar comes back and the adapter's selection
 * goes to the listener.
 */
package pl.miberen.logger.ui.cloud.sensors.dialogs

import android.app.Dialog
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.dialog_choose_location.*
import pl.miberen.logger.R
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.cloud.sensors.utils.location.CloudLocationsAdapter
import pl.miberen.logger.ui.cloud.sensors.utils.location.LocationNode
import timber.log.Timber

class ChooseLocationDialog(val activity: MainActivity, val listener: ChooseLocationListener) : Dialog(activity, R.style.MiberenTheme) {

    private lateinit var mainNode: LocationNode
    var adapter = CloudLocationsAdapter()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_choose_location)
        initRecycler()
        setOnShowListener {
            // Saving the activity toolbar before initActionBar swaps it out is what lets
            // restoreToolbar put it back on detach.
            activity.backupToolbar()
            activity.initActionBar(toolbar)
            initToolbar()
        }
        Timber.i("AverageDialog created")
    }

    private fun initRecycler() {
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(context)
    }

    private fun initToolbar() {
        toolbar.setNavigationOnClickListener { dismiss() }
        toolbar.title = context.getString(R.string.dialog_choose_org_cell_title)
    }

    // Restores the activity toolbar and reports the chosen location once the dialog goes away
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.restoreToolbar()
        // The listener is only called when the adapter holds a selection, so closing with nothing
        // chosen reports nothing.
        if (adapter.hasSelected) listener.onLocationSelected(adapter.selectedNode)
    }

    fun select(node: LocationNode) {
        adapter.select(node)
    }

    fun update(node: LocationNode) {
        mainNode = node
        adapter.update(node)
        // Selecting the root right after each update makes the root the default pick for that
        // tree.
        adapter.select(mainNode)
    }
}
