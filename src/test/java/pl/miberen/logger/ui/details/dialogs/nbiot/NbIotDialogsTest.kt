package pl.miberen.logger.ui.details.dialogs.nbiot

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import device.StandInNbIotSensor
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.AppDriver.startAtSensors
import pl.miberen.logger.AppDriver.tap
import pl.miberen.logger.AppDriver.textViews
import pl.miberen.logger.AppDriver.waitFor
import pl.miberen.logger.R
import pl.miberen.sdk.api.measurement.Measurement
import pl.miberen.sdk.ble.codec.MeasurementCodec

/** The NB-IoT menu's dialogs against the stand-in NB-IoT logger (PIN stored, power-user mode on). */
@RunWith(RobolectricTestRunner::class)
class NbIotDialogsTest {
    private val logger = StandInNbIotSensor("28:2C:02:41:00:09", "Logger")
        .apply { version(5, 7).slot(Measurement.Type.TEMPERATURE, 21.5).pin(1234).records(5) }

    /** Opens the logger's details and taps the menu [item]; gives its dialog. */
    private fun open(item: Int): Dialog {
        val activity = startAtSensors(logger) {
            it.persistenceManager.putSensorPassword(logger.address, "1234")
            // The key is stored only once a test has called logger.key, and "secret" matches the
            // key those tests give.
            if (logger.key != null) it.persistenceManager.putEncryptionKey(logger.address, "secret")
            it.persistenceManager.setPowerUserMode(true)
        }
        tap(activity.screen(), "Logger")
        // "Samples: 5" follows from records(5) and shows the details have loaded before the menu
        // is used.
        waitFor { textViews(activity.screen(), "Samples: 5").isNotEmpty() }
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(item).isVisible)
        menu.performIdentifierAction(item, 0)
        // The latest dialog is the one the menu action opened.
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Waits for each text in turn among the dialog's text views.
     */
    private fun Dialog.shows(vararg texts: String) =
        texts.forEach { text -> waitFor { textViews(window!!.decorView, text).isNotEmpty() }.let {} }

    /** The view [id] of this dialog once the dialog shows it (after the sensor answered). */
    private fun <T : View> Dialog.shown(id: Int): T = waitFor { findViewById<T?>(id)?.takeIf { it.isShown } }

    private fun Dialog.showsMessage(id: Int) = shows(context.getString(id))

    /** Presses the positive button, then waits for the message [success]. */
    private fun Dialog.ok(success: Int? = null) {
        (this as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With no message given, ok only presses the button and does not wait.
        success?.let { showsMessage(it) }
    }

    /**
     * Reads the first four bytes of a stored setting as a big-endian int, ByteBuffer's default
     * order.
     */
    private fun setting(code: Int) = ByteBuffer.wrap(logger.settings[code]!!).int

    // statistics

    @Test
    fun statisticsShowTheModemState() {
        open(R.id.nbiot_stats).shows("Signal strength: -80.5", "Registration status: REGISTERED")
    }

    @Test
    fun cellularStatisticsShowTheModemAndSim() {
        logger.iccid = "89480100001234567891"
        val dialog = open(R.id.cellular_stats)
        // The reject cause 0x010F is shown as its two bytes, 1 and 15.
        dialog.shows("IMEI: 356938035643809", "Ip address: 10.64.0.7", "Registration reject cause: 1 15")
        val lines = textViews(dialog.window!!.decorView, "ICCID").single().text.lines()
        assertEquals("ICCID: 89480100001234567891", lines.single { it.startsWith("ICCID") })
    }

    // communication

    @Test
    fun transmissionIntervalShowsTheSendingIntervalAndSetsItAndTheAck() {
        val dialog = open(R.id.nbiot_measurement_interval)
        val minutes = dialog.shown<NumberPicker>(R.id.minutes)
        assertEquals(15, minutes.value)
        minutes.value = 20
        // This first OK only moves on to the ACK choice, so no message is awaited.
        dialog.ok()
        dialog.shown<RadioButton>(R.id.never_radiobtn).apply { assertTrue(!isChecked) }.performClick()
        dialog.ok(R.string.dialog_transmission_interval_success_message)
        // 20 minutes are written as 1200 seconds under 0x21; choosing never writes 8030 days in
        // seconds as the ACK interval under 0x2A.
        assertEquals(1200 to 8030 * 86_400, setting(0x21) to setting(0x2A))
    }

    @Test
    fun serverConfigurationShowsTheCloudAndTokenAndSetsAnotherServerWithTheImei() {
        val dialog = open(R.id.nbiot_server_configuration)
        dialog.shown<RadioButton>(R.id.miberen_cloud).apply { assertTrue(isChecked) }
        assertEquals("0f8fad5b-d9cb-469f-a165-70867728950e", dialog.findViewById<EditText>(R.id.token).text.toString())
        dialog.findViewById<RadioButton>(R.id.other_cloud).performClick()
        dialog.findViewById<EditText>(R.id.ip_address).setText("192.0.2.10")
        dialog.findViewById<CheckBox>(R.id.checkbox_imei).apply { assertTrue(!isChecked) }.performClick()
        dialog.ok(R.string.dialog_server_configuration_success_message)
        // The server address is zero-padded, so the trailing NUL checks that the written address
        // ends exactly there.
        assertTrue(String(logger.settings[StandInNbIotSensor.SERVER]!!).startsWith("192.0.2.10\u0000"))
        assertEquals(1, logger.settings[0x2E]!![0].toInt())
    }

    /** An encrypted session: each write and its reply keep the counter in step with the logger. */
    @Test
    fun anEncryptedLoggerTakesItsServerAndToken() {
        // The key must be set before open, which stores it only when logger.key is not null.
        logger.key("secret")
        serverConfigurationShowsTheCloudAndTokenAndSetsAnotherServerWithTheImei()
    }

    @Test
    fun updateServerShowsAndSetsTheServer() {
        val dialog = open(R.id.nbiot_update_server_configuration)
        dialog.shown<EditText>(R.id.ip_address).apply { assertEquals("198.51.100.7", text.toString()) }.setText("192.0.2.1")
        assertEquals("5684", dialog.findViewById<EditText>(R.id.udp_port).text.toString())
        dialog.ok(R.string.dialog_update_server_set_success)
        assertTrue(String(logger.settings[StandInNbIotSensor.UPDATE_SERVER]!!).startsWith("192.0.2.1\u0000"))
    }

    @Test
    fun transferLimitShowsAndSetsTheLimit() {
        val dialog = open(R.id.nbiot_transfer_limit)
        dialog.shown<EditText>(R.id.transfer_limit).apply { assertEquals("1500", text.toString()) }.setText("2000")
        assertEquals("24", dialog.findViewById<EditText>(R.id.transfer_limit_timer).text.toString())
        dialog.ok(R.string.dialog_transfer_limit_set_success)
        // The limit sits in the high 16 bits and the timer in the low ones: 2000 shl 16 or 24 is
        // 131072024.
        assertEquals(2000 shl 16 or 24, setting(0x33))
    }

    // device

    @Test
    fun thresholdsShowNoneSetAndSetALowerTemperature() {
        val dialog = open(R.id.nbiot_thresholds)
        dialog.shown<CheckBox>(R.id.lower_value_checkbox).apply { assertTrue(!isChecked) }.performClick()
        dialog.findViewById<EditText>(R.id.lower_value_edittext).setText("18.5")
        dialog.ok(R.string.dialog_thresholds_success_message)
        // The first two bytes of the thresholds, read as an unsigned 16-bit value, must equal the
        // codec's encoding of 18.5.
        assertEquals(MeasurementCodec.encodeTemperature(18.5), ByteBuffer.wrap(logger.settings[0x26]!!).char)
    }

    @Test
    fun anEncryptedLoggerTakesItsThresholds() {
        logger.key("secret")
        thresholdsShowNoneSetAndSetALowerTemperature()
    }

    @Test
    fun setTimeSetsTheLoggerClock() {
        open(R.id.nbiot_time).showsMessage(R.string.dialog_nbiot_set_time_set_success)
        // The logger clock must lie within 60 seconds of now.
        assertEquals(System.currentTimeMillis() / 1000.0, logger.clock.toDouble(), 60.0)
    }

    @Test
    fun turnoffTimeShowsNeverAndSetsMinutes() {
        val dialog = open(R.id.nbiot_turnoff)
        dialog.shown<CheckBox>(R.id.checkbox_never).apply { assertTrue(isChecked) }.performClick()
        dialog.findViewById<EditText>(R.id.edit_turnoff).setText("600")
        dialog.ok(R.string.dialog_nbiot_turnoff_set_success)
        // The 600 minutes entered are written as 600.
        assertEquals(600, setting(0x28))
    }

    @Test
    fun watchdogSupervisionPeriodShowsAndSetsThePeriod() {
        val dialog = open(R.id.nbiot_watchdog_supervision_period)
        dialog.shown<EditText>(R.id.edit_period).apply { assertEquals("3600", text.toString()) }.setText("7200")
        dialog.ok(R.string.dialog_nbiot_watchdog_supervision_period_set_success)
        assertEquals(7200, setting(0x42))
    }

    // installation

    @Test
    fun installationModeShowsTheLiveDataAndOnOkTheResetInformation() {
        val dialog = open(R.id.nbiot_installation_mode)
        dialog.shows("SecondsLeft=0", "SignalStrength=-80.5", "RegistrationStatus=REGISTERED", "PingStatus=SUCCESSFUL")
        dialog.ok()
        // Pressing OK opens a second dialog, which must show the reset information message.
        ShadowDialog.getLatestDialog().showsMessage(R.string.dialog_installation_mode_information_reset_message)
    }

    // network

    @Test
    fun apnShowsAutomaticAndSetsAManualApn() {
        val dialog = open(R.id.nbiot_apn)
        dialog.shown<RadioButton>(R.id.automatic_apn).apply { assertTrue(isChecked) }
        dialog.findViewById<RadioButton>(R.id.manual_apn).performClick()
        dialog.findViewById<EditText>(R.id.edit_apn).setText("iot.example")
        dialog.ok(R.string.dialog_apn_configuration_success_message)
        // Comparing the whole byte array with "iot.example" requires that the APN be written with
        // no zero padding.
        assertEquals("iot.example", String(logger.settings[0x1E]!!))
    }

    @Test
    fun apnShowsTheLoggersManualApnAndSetsItUnchanged() {
        // Zeros mean an automatic APN; a stored name makes the dialog open on the manual choice.
        logger.settings[0x1E] = MeasurementCodec.encodeString32("lte.m2m")
        val dialog = open(R.id.nbiot_apn)
        dialog.shown<RadioButton>(R.id.manual_apn).apply { assertTrue(isChecked) }
        // The padded name must show without its trailing zeros.
        assertEquals("lte.m2m", dialog.findViewById<EditText>(R.id.edit_apn).text.toString())
        dialog.ok(R.string.dialog_apn_configuration_success_message)
        // The APN is written back unpadded even though it was stored padded.
        assertEquals("lte.m2m", String(logger.settings[0x1E]!!))
    }

    @Test
    fun anEncryptedLoggerTakesAManualApn() {
        logger.key("secret")
        apnShowsAutomaticAndSetsAManualApn()
    }

    @Test
    fun plmnShowsAutomaticAndSetsACode() {
        val dialog = open(R.id.nbiot_plmn)
        dialog.shown<CheckBox>(R.id.checkbox_auto_plmn).apply { assertTrue(isChecked) }.performClick()
        dialog.findViewById<EditText>(R.id.edit_plmn).setText("26001")
        dialog.ok(R.string.dialog_nbiot_plmn_set_success)
        // The code is written as the int 26001.
        assertEquals(26001, setting(0x30))
    }

    // trigger

    @Test
    fun forcedDataTransferRunsOnConfirm() {
        val dialog = open(R.id.nbiot_trigger_transmission)
        // The info view appears only after the logger has answered, so OK is not pressed too
        // early.
        dialog.shown<View>(R.id.info)
        dialog.ok(R.string.dialog_trigger_transmission_success_message)
        assertEquals(System.currentTimeMillis() / 1000.0, logger.lastTransfer.toDouble(), 60.0)
    }
}
