/*
 * Each test opens one sensor's details, runs one toolbar-menu dialog step by step, and checks the
 * sensor's new state and what the app stored. A step is typing into the dialog, pressing a button,
 * entering the PIN or waiting for a message. The same AlertDialog changes its content between
 * steps. press and menu settle the looper after each click, so the next step finds the new
 * content.
 */
package pl.miberen.logger.ui.details.dialogs

import android.content.ClipboardManager
import android.content.DialogInterface
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import device.StandInSensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.AppDriver.settle
import pl.miberen.logger.AppDriver.startAtSensors
import pl.miberen.logger.AppDriver.tap
import pl.miberen.logger.AppDriver.textViews
import pl.miberen.logger.AppDriver.waitFor
import pl.miberen.logger.R
import pl.miberen.logger.ui.MainActivity
import pl.miberen.sdk.api.measurement.Measurement

/** The details menu's sensor dialogs, each against a stand-in sensor with PIN 1234 and no PIN stored. */
@RunWith(RobolectricTestRunner::class)
class SensorDialogsTest {
    private val address = "28:2C:02:41:00:01"
    /**
     * Set by open; every helper reads it, so open must run first.
     */
    private lateinit var activity: MainActivity

    private fun open(sensor: StandInSensor = StandInSensor(address, "Kitchen").version(5, 7)
        .slot(Measurement.Type.TEMPERATURE, 21.5)): StandInSensor {
        // The PIN and three records are added to whatever sensor is passed, including the custom
        // ones some tests build.
        activity = startAtSensors(sensor.pin(1234).records(3))
        tap(activity.screen(), sensor.name)
        // The Samples line appears once the details have loaded; menu items are only tapped after
        // that.
        waitFor { textViews(activity.screen(), "Samples:").isNotEmpty() }
        return sensor
    }

    /** Opens the details menu's [item] (it must show) and gives the dialog it opens. */
    private fun menu(item: Int): AlertDialog {
        // Fails straight away if the menu hides the item for this sensor.
        assertTrue(toolbarItem(item).isVisible)
        activity.screen().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
        settle()
        // Cast to the appcompat AlertDialog so getButton and the typed findViewById calls are
        // available; another dialog type throws here.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun toolbarItem(item: Int) = activity.screen().findViewById<Toolbar>(R.id.toolbar).menu.findItem(item)

    /**
     * The !! fails the test if the field is not part of the dialog's current step.
     */
    private fun AlertDialog.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    private fun AlertDialog.press(button: Int = DialogInterface.BUTTON_POSITIVE) {
        getButton(button).performClick()
        settle()
    }

    /**
     * The default matches the PIN set in open.
     */
    private fun AlertDialog.pin(pin: String = "1234") {
        type(R.id.sensor_password, pin)
        press()
    }

    private fun AlertDialog.shows(text: String) {
        waitFor { textViews(window!!.decorView, text).isNotEmpty() }
    }

    private fun AlertDialog.shows(message: Int) = shows(activity.getString(message))

    @Test
    fun renameChangesTheSensorsNameAndTheToolbarAndStoresThePin() {
        val sensor = open()
        // The order is name, PIN, success message, close: the PIN is asked only after the new name
        // is given.
        menu(R.id.name).apply {
            type(R.id.sensor_name, "Pantry")
            press()
            pin()
            shows(R.string.dialog_name_success_message)
            press()
        }
        assertEquals("Pantry" to "Pantry", sensor.name to activity.screen().findViewById<Toolbar>(R.id.toolbar).title)
        // A PIN the sensor accepted is saved for its address.
        assertEquals("1234", activity.persistenceManager.getSensorPassword(address))
    }

    @Test
    fun turningEncryptionOnSetsTheKeyOnTheSensorAndSavesItAndTurningItOffRemovesBoth() {
        val sensor = open()
        menu(R.id.encryption_switch).apply {
            // Turning encryption on asks for the key first, then the PIN.
            type(R.id.sensor_encryption_key, "secret")
            press()
            pin()
            shows(R.string.dialog_turn_on_encryption_success_message)
            press()
        }
        assertTrue(sensor.key != null)
        assertEquals("secret", activity.persistenceManager.encryptionKeys[address])
        // Once encryption is on, the same menu item carries the turn-off title.
        assertEquals(activity.getString(R.string.menu_details_encryption_off), toolbarItem(R.id.encryption_switch).title)
        // No PIN step this time: the second run goes straight to the success message.
        menu(R.id.encryption_switch).apply {
            shows(R.string.dialog_turn_off_encryption_success_message)
            press()
        }
        assertEquals(null to null, sensor.key to activity.persistenceManager.encryptionKeys[address])
    }

    @Test
    fun resetSetsTheLoggingPeriodAndReloadsTheDetails() {
        val sensor = open()
        menu(R.id.reset).apply {
            // Five minutes here becomes a period of 5 × 60 = 300 seconds on the sensor.
            findViewById<NumberPicker>(R.id.minutes)!!.value = 5
            press()
            pin()
            // After the PIN, a confirmation step comes before the reset is done.
            shows(R.string.dialog_reset_confirm_message)
            press()
            shows(R.string.dialog_reset_success_message)
            press()
        }
        // The reset also clears the sensor's records, so the details reload with no samples.
        assertEquals(300 to 0, sensor.period to sensor.records.size)
        waitFor { textViews(activity.screen(), "Samples: 0").isNotEmpty() }
    }

    @Test
    fun batteryStatisticsShowTheSensorsAndCopyThemAndTheirResetRestartsThem() {
        val sensor = open()
        menu(R.id.battery_status).apply {
            pin()
            shows("batteryVoltage: 3000 mV")
            // The neutral button copies the shown statistics to the clipboard.
            press(DialogInterface.BUTTON_NEUTRAL)
            assertTrue(activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.contains("3000 mV"))
            press()
        }
        // After the reset the minimum equals this current reading, 2900 mV, not the 3000 mV shown
        // before.
        sensor.batteryVoltage = 2900
        menu(R.id.reset_battery_status).apply {
            // The battery statistics reset runs without a PIN step.
            shows(R.string.dialog_battery_statistics_reset_set_success)
            press()
        }
        assertEquals(2900, sensor.batteryMinVoltage)
    }

    @Test
    fun toggleBinaryLogicInvertsTheAlarmSlot() {
        val sensor = open(StandInSensor(address, "Door").version(4, 70).slot(Measurement.Type.ALARM, 0.0))
        menu(R.id.toggle_binary_logic).apply {
            pin()
            // After the PIN, a second press confirms the toggle.
            press()
            shows(R.string.dialog_toggle_binary_logic_success_message)
            press()
        }
        assertEquals(0x7FFF.toDouble(), sensor.values[0], 0.0)
        assertEquals("1234", activity.persistenceManager.getSensorPassword(address))
    }

    /**
     * A getter, so each use builds a new gas sensor.
     */
    private val gas get() = StandInSensor(address, "Gas").version(5, 7).slot(Measurement.Type.HYDROGEN_SULFIDE, 1.5).calibration(1, 27)

    @Test
    fun calibrationParametersShowTheSensorsAndSetNewOnes() {
        open(gas)
        menu(R.id.calibration_parameters).apply {
            pin()
            press()
            // The fields are filled once the sensor's current parameters arrive.
            waitFor { findViewById<EditText>(R.id.edit_sensor_id)!!.text.toString() == "CAL1" }
            type(R.id.edit_working_electrode_sensor_zero_current, "10")
            type(R.id.edit_auxiliary_electrode_sensor_zero_current, "-20")
            type(R.id.edit_sensor_sensitivity, "300")
            type(R.id.edit_sensor_id, "H2S-7")
            press()
            shows(R.string.dialog_calibration_parameter_success_message)
            press()
        }
        // Reopening shows the values written above, read back from the sensor; no PIN step is
        // needed the second time.
        menu(R.id.calibration_parameters).apply {
            press()
            waitFor { findViewById<EditText>(R.id.edit_sensor_id)!!.text.toString() == "H2S-7" }
            assertEquals("300", findViewById<EditText>(R.id.edit_sensor_sensitivity)!!.text.toString())
        }
    }

    @Test
    fun triggerCalibrationStartsTheSensorsProcedure() {
        val sensor = open(gas)
        menu(R.id.trigger_calibration).apply {
            pin()
            press()
            // The procedure choice appears only after the PIN and a further press.
            waitFor { findViewById<RadioGroup>(R.id.alphasense_procedure_type)!!.isShown }
            findViewById<RadioGroup>(R.id.alphasense_procedure_type)!!.check(R.id.alphasense_electronic_radio_btn)
            press()
            shows(R.string.dialog_calibration_trigger_confirmation_alphasense_electronic)
            press()
            shows(R.string.dialog_calibration_trigger_success_message)
        }
        assertEquals(1.toByte(), sensor.calibrationStatus[0])
    }

    @Test
    fun theConversionRatioShowsTheSensorsAndSetsANewOne() {
        // The dialog must show the sensor's ratio of 250 before a new one is typed.
        val sensor = open(StandInSensor(address, "Meter").version(5, 7).slot(Measurement.Type.WATER_USAGE, 12.0).apply { ratio = 250 })
        menu(R.id.pulse_count_conversion_ratio).apply {
            pin()
            waitFor { findViewById<EditText>(R.id.edit_conversion_ratio)!!.text.toString() == "250" }
            type(R.id.edit_conversion_ratio, "1000")
            press()
            shows(R.string.dialog_conversion_ratio_success_message)
        }
        assertEquals(1000, sensor.ratio)
    }

    @Test
    fun aPinOfAnotherLengthIsRefusedAndAWrongOneIsAnsweredWithTheWrongKeyMessageAndRetry() {
        open()
        menu(R.id.battery_status).apply {
            pin("123")
            // A three-digit PIN is not sent: the PIN field stays on screen.
            assertTrue(findViewById<EditText>(R.id.sensor_password)!!.isShown)
            pin("4321")
            shows(R.string.all_dialog_error_wrong_key)
            // A wrong four-digit PIN turns the positive button's text into the retry string.
            // Pressing it brings the PIN field back, as the following pin() call shows.
            assertEquals(activity.getString(R.string.all_dialog_retry), getButton(DialogInterface.BUTTON_POSITIVE).text)
            press()
            pin()
            shows("batteryVoltage: 3000 mV")
        }
    }
}
