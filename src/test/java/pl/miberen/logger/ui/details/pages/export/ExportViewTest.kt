package pl.miberen.logger.ui.details.pages.export

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import com.google.android.material.tabs.TabLayout
import com.wdullaer.materialdatetimepicker.R.id.mdtp_ok
import com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import device.StandInSensor
import org.apache.pdfbox.Loader
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import pl.miberen.logger.AppDriver
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.R
import pl.miberen.logger.domain.toLocalDateTime
import pl.miberen.logger.export.generator.CsvFormatter
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsView
import pl.miberen.sdk.api.measurement.Measurement

/** The export page of a stand-in sensor's details after its 300 records (one each 6 hours) are downloaded. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportViewTest {
    private lateinit var activity: MainActivity
    /** The downloaded records' times and values, newest first. */
    private lateinit var records: List<Pair<LocalDateTime, Double>>
    /**
     * The shadow application is used to grant permissions and to catch the activity the export
     * starts.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun openExportPage() {
        // FileProvider keeps the roots of the storage folder it met first, which Robolectric makes anew for each test.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // A period of 21600 seconds gives four records a day, so the 300 records span 75 days.
        activity = AppDriver.startAtSensors(StandInSensor("28:2C:02:41:00:01", "Kitchen").version(5, 7).slot(Measurement.Type.TEMPERATURE, 21.5).period(21600).records(300))
        app.grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        AppDriver.tap(activity.screen(), "Kitchen")
        // Waits until the presenter holds the downloaded data, then keeps each record's local time
        // and its first measurement's value.
        records = AppDriver.waitFor { (activity.screen() as? DetailsView)?.presenter?.getSensorData()?.records }
            .map { it.timestamp.toLocalDateTime(ZoneId.systemDefault()) to it.measurements.values.first().value as Double }
        activity.screen().findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.select()
        AppDriver.settle()
    }

    /**
     * Clicks the view with that id on the current screen.
     */
    private fun click(id: Int) = activity.screen().findViewById<View>(id).performClick()

    /** A range end as the user sets it: a day in the date picker, then a time in the time picker. */
    private fun pick(id: Int, at: LocalDateTime) {
        click(id)
        AppDriver.settle()
        (activity.supportFragmentManager.fragments.last() as DatePickerDialog).run {
            // The date picker counts months from zero.
            onDayOfMonthSelected(at.year, at.monthValue - 1, at.dayOfMonth)
            requireDialog().findViewById<View>(mdtp_ok).performClick()
        }
        AppDriver.settle()
        (activity.supportFragmentManager.fragments.last() as TimePickerDialog).requireDialog().run {
            findViewById<RadialPickerLayout>(mdtp_time_picker).setTime(Timepoint(at.hour, at.minute))
            findViewById<View>(mdtp_ok).performClick()
        }
        AppDriver.settle()
    }

    private fun export(from: LocalDateTime, to: LocalDateTime, format: Int, vararg types: Int) {
        pick(R.id.export_from_date, from)
        pick(R.id.export_to_date, to)
        (types.toList() + format + R.id.export_button).forEach(::click)
    }

    /** Runs the export and returns the contents of the files it shares. */
    private fun shared(): List<ByteArray> {
        AppDriver.startServices()
        // The chooser wraps the send intent, whose EXTRA_STREAM list holds one URI per exported
        // file.
        val chooser = AppDriver.waitFor { app.nextStartedActivity }
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
            .map { activity.contentResolver.openInputStream(it)!!.readBytes() }
    }

    @Test
    fun rawAndDailyCsvHoldTheRecordsOfTheChosenRange() {
        // records is newest first, so index 40 is the older end. The range covers indices 10 to
        // 40, 31 records in all.
        export(records[40].first, records[10].first, R.id.csv_export, R.id.export_type_raw, R.id.export_type_daily)
        // The first two lines of each file are skipped and blank lines dropped, leaving the data
        // rows split on ';'.
        val (raw, daily) = shared().map { String(it).lines().drop(2).filter(String::isNotEmpty).map { row -> row.split(';') } }
        // Seconds' fractions are cut because the CSV times carry none.
        val inRange = records.subList(10, 41).map { (time, value) -> time.withNano(0) to value }
        // Raw rows must come out oldest first.
        assertEquals(inRange.sortedBy { it.first }, raw.map { LocalDateTime.parse(it[0], CsvFormatter.dateTimeFormatter) to it[1].toDouble() })
        val days = inRange.groupBy({ it.first.toLocalDate() }, { it.second })
        assertEquals(days.keys.sorted(), daily.map { LocalDate.parse(it[0], CsvFormatter.dateFormatter) }.sorted())
        daily.forEach {
            val values = days.getValue(LocalDate.parse(it[0], CsvFormatter.dateFormatter))
            // The average is compared within 0.06 to allow for its rounding; minimum and maximum
            // sit in columns 2 and 4.
            assertEquals(values.average(), it[1].toDouble(), 0.06)
            assertEquals(listOf(values.min(), values.max()), listOf(it[2].toDouble(), it[4].toDouble()))
        }
    }

    @Test
    fun pdfHoldsTheSummaryAndTheDailyTableSplitOverPages() {
        export(records.last().first, records[0].first, R.id.pdf_export, R.id.export_type_raw, R.id.export_type_daily)
        // The summary page, then the 75 or 76 days' rows on two pages.
        assertEquals(3, Loader.loadPDF(shared().single()).numberOfPages)
    }

    @Test
    fun aRangeWithoutRecordsReportsTheExportError() {
        // Records are six hours apart, so a 25-minute window starting five minutes after one holds
        // none, and the daily CSV export fails.
        export(records[20].first.plusMinutes(5), records[20].first.plusMinutes(30), R.id.csv_export, R.id.export_type_daily)
        AppDriver.startServices()
        assertEquals(activity.getString(R.string.cloud_export_error), AppDriver.waitFor { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun aPdfOfARangeWithoutRecordsHoldsTheSummary() {
        // The range ends two days before the oldest record, so it is empty, yet the PDF is still
        // made with its summary page.
        export(records.last().first.minusDays(3), records.last().first.minusDays(2), R.id.pdf_export, R.id.export_type_raw)
        assertEquals(1, Loader.loadPDF(shared().single()).numberOfPages)
    }

    @Test
    fun aSecondExportWhileOneRunsIsRefused() {
        export(records[1].first, records[0].first, R.id.csv_export, R.id.export_type_raw)
        // Export is clicked again before the services run the first one.
        click(R.id.export_button)
        assertEquals(activity.getString(R.string.view_export_already_started), ShadowToast.getTextOfLatestToast())
        // Only the first export's file is shared.
        assertEquals(1, shared().size)
    }
}
