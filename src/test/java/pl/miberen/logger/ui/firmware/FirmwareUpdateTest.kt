/*
 * Runs firmware and bootloader flows against a StandInBootloaderSensor and checks the sensor's
 * state afterwards. open taps a sensor in the list and confirms its prompt or chooser. update
 * long-presses the firmware button and builds the ProgressActivity from the intent that press
 * sends. runClock and runUntil then advance the main looper until the progress text or a started
 * service appears. state reads the sensor's bootloader flag and version, which every test asserts
 * at the end.
 */
package pl.miberen.logger.ui.firmware

import android.Manifest
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.github.angads25.filepicker.controller.DialogSelectionListener
import device.StandInBootloaderSensor
import java.time.Duration
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.AppDriver.settle
import pl.miberen.logger.AppDriver.startAtSensors
import pl.miberen.logger.AppDriver.tap
import pl.miberen.logger.AppDriver.textViews
import pl.miberen.logger.AppDriver.waitFor
import pl.miberen.logger.R
import pl.miberen.logger.service.DfuService
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.firmware.progress.ProgressActivity
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitDialog
import pl.miberen.sdk.api.measurement.Measurement

@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest {
    private val sensor = StandInBootloaderSensor("28:2C:02:41:00:01", "Kitchen").apply { slot(Measurement.Type.TEMPERATURE, 21.5) }
    /**
     * The bootloader flag, major version and minor version, compared as one list at the end of
     * each test.
     */
    private val state get() = listOf(sensor.bootloader, sensor.major, sensor.minor)

    /** Says yes to the update prompt of the sensor in the list, or picks [option] of the bootloader mode chooser. */
    private fun MainActivity.open(name: String, option: Int = 0) {
        tap(screen(), name)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A plain prompt has no list view, so the safe call does nothing. With a chooser, the row
        // at option is clicked before confirming.
        dialog.listView?.performItemClick(null, option, 0L)
        dialog.getButton(BUTTON_POSITIVE).performClick()
        settle()
    }

    /** Holds the firmware screen's button and starts the progress screen with the intent it sends. */
    private fun MainActivity.update(): ProgressActivity {
        screen().findViewById<View>(R.id.update_button).performLongClick()
        // Robolectric records the started intent but does not launch the activity, so the test
        // builds and sets up ProgressActivity itself from that intent.
        return Robolectric.buildActivity(ProgressActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
    }

    /**
     * Each tick moves the main looper's clock 200 ms forward and runs what falls due.
     */
    private val tick = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    /** Runs the app's clock by [step] until [until] gives a value. */
    private fun <T : Any> runClock(step: () -> Unit = tick, until: () -> T?) = waitFor(30_000) { step(); until() }

    private fun ProgressActivity.runUntil(text: String, step: () -> Unit = tick) =
        runClock(step) { findViewById<TextView>(R.id.info).text == text }

    @Test
    fun aSensorWithOlderFirmwareTakesTheBundledOneThroughItsBootloader() {
        val activity = startAtSensors(sensor.version(5, 2))
        activity.open("Kitchen")
        // Starting at 5.2, the update ends with the sensor at 5.7 and out of bootloader mode.
        activity.update().runUntil(activity.getString(R.string.activity_progress_finished))
        assertEquals(listOf(false, 5, 7), state)
    }

    @Test
    fun aSensorOlderThan5IsHandedToTheDfuServiceWithItsImage() {
        val activity = startAtSensors(sensor.version(4, 5))
        activity.open("Kitchen")
        val progress = activity.update()
        // The stand-in speaks no Nordic DFU: the job ends at the DFU service started with the sensor's image.
        val service = runClock { shadowOf(progress).nextStartedService }
        // The service's class must be DfuService and its file resource extra must name the
        // btl_4_15 image. A missing extra reads as 0 and fails.
        assertEquals(DfuService::class.java.name to R.raw.btl_4_15,
            service.component!!.className to service.getIntExtra(DfuBaseService.EXTRA_FILE_RES_ID, 0))
    }

    @Test
    fun aSensorInBootloaderModeLeavesIt() {
        val activity = startAtSensors(sensor.bootloader())
        // A sensor in bootloader mode is listed under the name given here, not under Kitchen.
        activity.open("MiberenBTL")
        val dialog = ShadowDialog.getLatestDialog() as BootloaderExitDialog
        dialog.getButton(BUTTON_POSITIVE).performClick()
        waitFor { textViews(dialog.window!!.decorView, activity.getString(R.string.dialog_bootloader_exit_success)).isNotEmpty() }
        // The exit leaves the version at 5.2 and only clears the bootloader flag.
        assertEquals(listOf(false, 5, 2), state)
    }

    @Test
    fun aFileNameWithoutTheFirmwareVersionIsRefused() {
        val activity = startAtSensors(sensor.bootloader()) {
            // Storage as granted at the app's permission prompt; five logo taps turn on power user mode.
            shadowOf(it.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            repeat(5) { _ -> it.findViewById<View>(R.id.logo_icon).performClick() }
        }
        // Option 2 of the chooser opens the file picker, which the power user mode turned on above
        // makes available.
        activity.open("MiberenBTL", 2)
        // Reads the picker dialog's callbacks field by reflection and hands it a file path that
        // carries no version number.
        ReflectionHelpers.getField<DialogSelectionListener>(ShadowDialog.getLatestDialog(), "callbacks")
            .onSelectedFilePaths(arrayOf("/mnt/update.zip"))
        assertEquals(activity.getString(R.string.bootloader_file_selection_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun abortStopsAnUpdate() {
        val activity = startAtSensors(sensor.bootloader())
        // Option 1 of the chooser leads to the firmware screen for an update in bootloader mode.
        activity.open("MiberenBTL", 1)
        val progress = activity.update()
        // The first of two pages is sent once 50% shows; one task more sends the second page's start.
        progress.runUntil(activity.getString(R.string.activity_progress_percent, 50)) { shadowOf(Looper.getMainLooper()).runOneTask() }
        progress.findViewById<View>(R.id.abort_button).performClick()
        progress.runUntil(activity.getString(R.string.activity_progress_aborted))
        // Lets the tasks that follow the abort run out before the state is read.
        settle(500)
        // The sensor stays in bootloader mode at 5.2, and its image size is expected to be 4096.
        assertEquals(listOf(true, 5, 2, 4096), state + sensor.image.size())
    }
}
