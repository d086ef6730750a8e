/*
 * Robolectric tests of a cloud sensor's details screen, run against a local CloudServer. They
 * cover the general page's chart and its dialog, the slot choice in that dialog, confirming an
 * alarm and requesting a report. openCloudSensor taps a row in the list that openCloudSensors
 * opened and waits until the details pager has pages. Each test drives the UI through AppDriver,
 * then reads the server's stored lists to check what the app sent. JUnit builds a new instance,
 * and so a new server, for each test, and the server is stopped afterwards.
 */
package pl.miberen.logger.ui.cloud

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cloud.CloudServer
import com.github.mikephil.charting.charts.LineChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.time.LocalDate
import java.time.ZoneId
import pl.miberen.logger.AppDriver
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.cloud.Alarm
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.cloud.details.pages.alarm.utils.CloudSensorAlarmAdapter
import pl.miberen.logger.ui.cloud.details.CloudDetailsView
import pl.miberen.logger.ui.cloud.details.pages.general.view.CloudChartView

/** Taps the row of the sensor named [name] and waits for its details. */
fun MainActivity.openCloudSensor(name: String): CloudDetailsView {
    // Only rows currently laid out as children of the recycler are searched, so the sensor must be
    // on screen; otherwise first throws NoSuchElementException.
    val recycler = screen().findViewById<RecyclerView>(R.id.recycler)
    (0 until recycler.childCount).map { recycler.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.name)?.text == name }.findViewById<View>(R.id.sensor_layout).performClick()
    // The details view counts as open only once its pager has at least one page.
    return AppDriver.waitFor { (screen() as? CloudDetailsView)?.takeIf { it.findViewById<ViewPager>(R.id.viewpager).childCount > 0 } }
}

@RunWith(RobolectricTestRunner::class)
class CloudDetailsTest {
    /**
     * One instance per test method means edits to the server's data, such as removed slot keys,
     * never reach another test.
     */
    private val server = CloudServer(0)

    @After
    fun stop() = server.stop()

    @Test
    fun showsTheSensorsValuesTodaysChartAndADaysMeasurements() {
        val activity = AppDriver.start()
        activity.openCloudSensors(server)
        val details = activity.openCloudSensor("Fridge 1")
        val chart = AppDriver.waitFor { details.findViewById<CloudChartView>(R.id.chart_view).chart.data }
        // Points are counted over every data set so that the dialog's chart can be compared with
        // the page's.
        val points = chart.dataSets.sumOf { it.values.size }
        assertTrue(points > 0)
        details.findViewById<View>(R.id.chart_view).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val full = AppDriver.waitFor { dialog.findViewById<LineChart>(R.id.chart).data }
        assertEquals(points, full.dataSets.sumOf { it.values.size })
        dialog.onBackPressed()
        server.stop() // the day's table comes from the cache the general page filled
        // Page 3 holds the measurements table, which must fill with the server already stopped.
        details.findViewById<ViewPager>(R.id.viewpager).currentItem = 3
        val table = details.findViewById<RecyclerView>(R.id.measurements)
        AppDriver.waitFor { table.adapter?.itemCount?.takeIf { it > 0 } }
        // The table holds one item more than the chart's points.
        assertEquals(points + 1, table.adapter!!.itemCount)
    }

    @Test
    fun theChartDialogChartsTheSlotChosenAfterAMissingOne() {
        // Removing every key beginning with "slot2" from the map that server.list returns takes
        // slot 2 off this sensor before the app loads it.
        server.list("sensors").single { it["name"] == "Office air" }.keys.removeAll { it.startsWith("slot2") }
        val details = AppDriver.start().run { openCloudSensors(server); openCloudSensor("Office air") }
        details.findViewById<View>(R.id.chart_view).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        AppDriver.waitFor { dialog.findViewById<LineChart>(R.id.chart).data }
        dialog.findViewById<View>(R.id.slot_card).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).run {
            // With slot 2 gone, the second entry of the chooser is slot 3. Mapping the position
            // straight to a slot number would chart the wrong series.
            listView.performItemClick(null, 1, 1)
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // slot 3, the humidity around 45 %
        AppDriver.waitFor { dialog.findViewById<LineChart>(R.id.chart).data?.dataSets?.flatMap { it.values }?.takeIf { it.isNotEmpty() }?.all { it.y in 40f..50f } }
    }

    @Test
    fun confirmsANeutralizedAlarmOnTheServer() {
        val details = AppDriver.start().run { openCloudSensors(server); openCloudSensor("Fridge 1") }
        // Page 2 lists the sensor's alarms; the test expects exactly two rows.
        details.findViewById<ViewPager>(R.id.viewpager).currentItem = 2
        val alarms = details.findViewById<RecyclerView>(R.id.alarms)
        AppDriver.waitFor { alarms.childCount == 2 }
        // Exactly one of the two alarms may be confirmed, which single enforces.
        val row = (0 until 2).map { alarms.getChildAt(it) }.single { it.findViewById<View>(R.id.confirm_button).visibility == View.VISIBLE }
        row.findViewById<View>(R.id.confirm_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (AppDriver.textViews(dialog.window!!.decorView, "").single { it is EditText }).text = "door left open"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == "Alarm confirmed" }
        // The server stores the id as a Long, so it is compared with 500L, while the adapter's
        // alarm id is compared with the Int 500.
        val alarm = server.list("alarms").single { it["id"] == 500L }
        assertEquals("confirmed", alarm["status"])
        assertEquals("door left open", alarm["comment"])
        // The confirmation must also update the alarm held by the adapter, not only the server's
        // record.
        assertEquals(Alarm.Status.CONFIRMED, (alarms.adapter as CloudSensorAlarmAdapter).alarms.single { it.id == 500 }.status)
    }

    @Test
    fun requestsAReportWithTheChosenRangePeriodAndFormat() {
        val activity = AppDriver.start()
        val details = activity.run { openCloudSensors(server); openCloudSensor("Fridge 1") }
        details.findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        AppDriver.settle()
        // The date picker fragment is found by the tag that field uses; its months count from
        // zero, hence monthValue - 1.
        fun pick(field: Int, tag: String, day: LocalDate) {
            details.findViewById<View>(field).performClick()
            AppDriver.settle()
            val picker = activity.supportFragmentManager.findFragmentByTag(tag) as DatePickerDialog
            picker.onDayOfMonthSelected(day.year, day.monthValue - 1, day.dayOfMonth)
            picker.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        }
        val today = LocalDate.now()
        pick(R.id.export_from_date, "from", today.minusDays(3))
        pick(R.id.export_to_date, "to", today.minusDays(1))
        details.findViewById<View>(R.id.entry_spinner).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).run {
            // The fourth entry of the period list is chosen; the report's resolution of 20 checks
            // which value it sends.
            listView.performItemClick(null, 3, 3)
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        AppDriver.settle()
        details.findViewById<View>(R.id.pdf_export).performClick()
        details.findViewById<View>(R.id.export_button).performClick()
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == "Report requested" }
        val report = server.list("reports").single()
        val zone = ZoneId.systemDefault()
        // from_date is the start of the from day in the system zone. upto_date is one second
        // before today's start: a to date of yesterday gives yesterday 23:59:59.
        assertEquals(today.minusDays(3).atStartOfDay(zone).toInstant().toString(), report["from_date"])
        assertEquals(today.atStartOfDay(zone).minusSeconds(1).toInstant().toString(), report["upto_date"])
        assertEquals("pdf", report["output"])
        assertEquals(20L, report["resolution"])
    }
}
