/*
 * Shows a sensor's cloud alarms as a paged list and lets the user confirm an alarm with a comment.
 * After inflation the view injects its presenter, builds the adapter with itself as listener and
 * attaches it to the recycler. onConnected must then pass the organization and sensor ids to
 * presenter.init before loads make sense. The adapter's loader row calls back through
 * onLoadRequested, and the presenter answers with onAlarmsLoaded or onAlarmsLoadingError. A
 * confirmation goes out through confirmAlarm and returns as onAlarmConfirmed, which patches one
 * row in place.
 */
package pl.miberen.logger.ui.cloud.details.pages.alarm

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.cloud.alarms.CloudSensorAlarmsModule
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.Alarm
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.ui.cloud.details.pages.alarm.utils.AlarmsListener
import pl.miberen.logger.ui.cloud.details.pages.alarm.utils.CloudSensorAlarmAdapter
import pl.miberen.logger.ui.cloud.details.utils.CloudDetailsPagerSubView
import pl.miberen.logger.utils.convertDpToPixel
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.getActivityComponent

class CloudSensorAlarmsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(context, attributeSet, style),
    CloudDetailsPagerSubView, CloudSensorsAlarmsContract.View,
    AlarmsListener {

    /**
     * Filled by injectFields during onFinishInflate; calling any presenter-backed callback before
     * that throws, because the lateinit field is still unset.
     */
    @Inject
    lateinit var presenter: CloudSensorsAlarmsContract.Presenter

    /**
     * Created in onFinishInflate after injection; onAlarmsLoaded reads its alarms list to decide
     * whether the page is truly empty.
     */
    private lateinit var alarmsAdapter: CloudSensorAlarmAdapter

    override fun onConnected(data: Sensor, details: CloudSensorDetails) {
        presenter.init(details.organizationId, details.id)
    }

    override fun onConnectError() = doNothing()

    override fun hasDialogDisplayed() = false

    override fun onLoadRequested() {
        presenter.onLoadRequested()
    }

    override val iconId: Int
        get() = R.drawable.vd_tab_alarms

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor, injection and adapter setup are skipped, so the preview shows only
        // the inflated layout.
        if (isInEditMode) {
            return
        }
        // Injection runs first, and the adapter is built before initRecycler attaches it to the
        // recycler.
        injectFields()
        alarmsAdapter = CloudSensorAlarmAdapter(this)
        initRecycler()
    }

    override fun onConfirmAlarm(alarmId: Int) {
        val builder = AlertDialog.Builder(getActivity(context))
        val input = EditText(getActivity(context))
        val container = FrameLayout(getActivity(context))
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Wrapping the input in a FrameLayout lets these 20 dp side margins take effect inside the
        // dialog.
        params.marginStart = convertDpToPixel(context, 20f).toInt()
        params.marginEnd = convertDpToPixel(context, 20f).toInt()
        input.layoutParams = params
        container.addView(input)
        builder.setMessage(R.string.dialog_cloud_alarm_confirm_message)
        builder.setTitle(R.string.dialog_cloud_alarm_confirm_title)
        builder.setView(container)
        builder.setPositiveButton(R.string.cloud_alarm_confirm) { dialogInterface, _ ->
            presenter.confirmAlarm(alarmId, input.text.toString())
            dialogInterface.dismiss()
        }
        builder.setNegativeButton(R.string.all_dialog_cancel) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.show()
    }

    override fun onAlarmConfirmed(alarm: Alarm) {
        Toast.makeText(context, R.string.cloud_alarms_confirmed_toast, Toast.LENGTH_SHORT).show()
        alarmsAdapter.updateAlarm(alarm)
    }

    override fun onAlarmsLoaded(alarmList: List<Alarm>, page: Int, totalPages: Int) {
        // The empty message appears only when this page is empty and nothing was loaded before. An
        // empty later page with rows already shown falls through and only updates the loader row.
        if (alarmList.isEmpty() && alarmsAdapter.alarms.isEmpty()) {
            findViewById<TextView>(R.id.error_label).setText(R.string.cloud_alarms_empty_list)
            findViewById<TextView>(R.id.error_label).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.alarms).visibility = View.GONE
            return
        }
        findViewById<TextView>(R.id.error_label).visibility = View.GONE
        findViewById<RecyclerView>(R.id.alarms).visibility = View.VISIBLE
        // Page 0 replaces the list and later pages append to it. The loader row is dropped only
        // when page equals totalPages, for example page 3 with totalPages 3.
        if (page == 0) {
            alarmsAdapter.replace(alarmList, page == totalPages)
        } else {
            alarmsAdapter.add(alarmList, page == totalPages)
        }
    }

    /**
     * The list is hidden even if earlier pages had already loaded.
     */
    override fun onAlarmsLoadingError() {
        findViewById<TextView>(R.id.error_label).setText(R.string.cloud_alarms_error)
        findViewById<TextView>(R.id.error_label).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.alarms).visibility = View.GONE
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.alarms).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.alarms).adapter = alarmsAdapter
    }

    private fun injectFields() {
        getActivityComponent(context)
            .plus(CloudSensorAlarmsModule(this))
            .inject(this)
    }
}
