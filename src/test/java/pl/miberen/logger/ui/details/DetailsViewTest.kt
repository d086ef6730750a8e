/*
 * Opens a ten-record temperature sensor on the details screen and checks what its pages show: the
 * general page and its chart, each statistics dialog, the SAT dialog's two summing modes and a
 * southern Huglin index. openKitchen waits for the records to be downloaded before returning.
 * openStatistic taps a label on the statistics page and hands back the newest dialog. locate sets
 * only the latitude of the GPS last known location.
 */
package pl.miberen.logger.ui.details

import android.app.Dialog
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import device.StandInSensor
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.miberen.logger.AppDriver.missing
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.AppDriver.startAtSensors
import pl.miberen.logger.AppDriver.tap
import pl.miberen.logger.AppDriver.textViews
import pl.miberen.logger.AppDriver.waitFor
import pl.miberen.logger.R
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.pages.general.chart.ChartDialog
import pl.miberen.logger.ui.details.pages.statistics.StatisticsView
import pl.miberen.sdk.api.measurement.Measurement

@RunWith(RobolectricTestRunner::class)
class DetailsViewTest {
    /**
     * Before 02:00 the newest record moves to 23:00 of the day before, so the nine earlier ones,
     * reaching back 90 minutes, stay on one day; at 01:30 this gives 23:00, with the oldest at
     * 21:30.
     */
    private val newest = ZonedDateTime.now().let { if (it.hour < 2) it.truncatedTo(ChronoUnit.DAYS).minusHours(1) else it }

    /** Opens a sensor that logged 10 records from 20.5 to 22.5 °C, 10 minutes apart, all on one day, [last] the newest. */
    private fun openKitchen(last: ZonedDateTime = newest, edit: StandInSensor.() -> Unit = {}): MainActivity {
        // edit runs after records(10), so it can change the generated records.
        val activity = startAtSensors(StandInSensor("28:2C:02:41:00:01", "Kitchen").version(5, 7)
            .slot(Measurement.Type.TEMPERATURE, 21.5).apply { newestRecord = last.toInstant().toEpochMilli() }.records(10).apply(edit))
        tap(activity.screen(), "Kitchen")
        waitFor { textViews(activity.screen(), "Samples: 10").isNotEmpty() }
        return activity
    }

    private fun MainActivity.locate(latitude: Double) = shadowOf(getSystemService(LocationManager::class.java))
        .setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude })

    private fun MainActivity.openStatistic(statistic: String): Dialog {
        tap(screen().findViewById<ViewGroup>(R.id.viewpager).children.first { it is StatisticsView }, statistic)
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun openingASensorDownloadsItsRecordsAndTheGeneralPageShowsThem() {
        val screen = openKitchen().screen()
        assertEquals(listOf<String>(), missing(screen, "Measurement period: 00:10:00", "20.5 °C", "22.5 °C", "Firmware: 05.07"))
        assertEquals(View.VISIBLE, screen.findViewById<ImageView>(R.id.image).visibility)
        screen.findViewById<View>(R.id.chart_view).performClick()
        // Waits until the chart dialog's data is set, then counts the points across all data sets:
        // one per record.
        waitFor { (ShadowDialog.getLatestDialog() as ChartDialog).findViewById<LineChart>(R.id.chart).data }
            .let { assertEquals(10, it.dataSets.sumOf { set -> set.values.size }) }
    }

    @Test
    fun eachStatisticsDialogShowsValuesComputedFromTheRecords() {
        val activity = openKitchen()
        // April to September gives a northern latitude, the other months a southern one.
        activity.locate(if (newest.monthValue in 4..9) 35.0 else -35.0)
        for ((statistic, values) in listOf(
            "Daily statistics" to arrayOf("21.5 °C", "20.5 °C", "22.5 °C"),
            "Monthly statistics" to arrayOf("21.5 °C", "20.5 °C", "22.5 °C"),
            "SAT and GDDC" to arrayOf("22", "12"),
            "Mean kinetic temperature" to arrayOf("21.5"),
            "Huglin and cool night index" to arrayOf("12.0"),
        )) {
            val dialog = activity.openStatistic(statistic)
            // The statistic's name is the failure message, so a failing assertion names its
            // dialog.
            assertEquals(statistic, listOf<String>(), missing(dialog.window!!.decorView, *values))
            dialog.dismiss()
        }
    }

    @Test
    fun satOpensWithTheCheckedTypesSumsAndASouthernHuglinIndexTakesItsLatitudesFactor() {
        // A January day, in the southern season; the warmer newest record moves the day's min/max midpoint (25.5 °C)
        // off its average (22.5 °C).
        val activity = openKitchen(newest.minusYears(1).withMonth(1)) { records[0][0] = 30.5 }
        activity.locate(-46.5)
        val sat = activity.openStatistic("SAT and GDDC")
        val sums = { listOf(R.id.sat_summary_sat, R.id.sat_summary_gddc).map { sat.findViewById<TextView>(it).text.toString() } }
        val shown = sums()
        val checked = sat.findViewById<RadioGroup>(R.id.radio_group).checkedRadioButtonId
        // Sorting puts the initially checked button last, so the other mode is clicked first and
        // the dialog ends in its opening mode. For an initially checked radio_average the order is
        // radio_minmax, radio_average. The sums must then match those shown on opening.
        for (radio in listOf(R.id.radio_average, R.id.radio_minmax).sortedBy { it == checked }) sat.findViewById<View>(radio).performClick()
        assertEquals(sums(), shown)
        // The SAT dialog is closed before openStatistic reads the latest dialog again. At 46.5°
        // the factor is 1.02 + 3 × 0.01 = 1.05, for the three whole 2° steps past 40°, and 16.5 ×
        // 1.05 = 17.325 prints as 17.3.
        sat.dismiss()
        // 40° and beyond: 1.02 + 0.01 for each whole 2°, at 46.5° S as at 46.5° N
        assertEquals(listOf<String>(), missing(activity.openStatistic("Huglin and cool night index").window!!.decorView, "%.1f".format(16.5 * 1.05)))
    }
}
