/*
 * Drives the sensors list against StandInSensor devices: readings and search, the encryption key
 * dialog, and restoring defaults with a PIN. Each test starts the app at the list with its sensors
 * and acts on the first row or on dialogs it opens. Results are read from the list adapter's
 * encryption status, from dialog texts, from the StandInDevices registry and from the app's
 * persistenceManager.
 */
package pl.miberen.logger.ui.sensors

import android.content.DialogInterface
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import device.StandInDevices
import device.StandInSensor
import org.junit.Assert.assertEquals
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
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.ui.sensors.dialogs.encryption.key.set.SetKeyDialog
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsDialog
import pl.miberen.logger.ui.sensors.utils.MainAdapter
import pl.miberen.sdk.api.measurement.Measurement

@RunWith(RobolectricTestRunner::class)
class SensorsViewTest {
    private val address = "28:2C:02:41:00:01"
    private val kitchen = StandInSensor(address, "Kitchen").version(5, 7).slot(Measurement.Type.TEMPERATURE, 21.5)

    @Test
    fun listsTheSensorsAroundWithTheirReadingsAndSearchNarrowsTheList() {
        val screen = startAtSensors(kitchen, StandInSensor("28:2C:02:41:00:02", "Cellar")
            .slot(Measurement.Type.HUMIDITY, 80.0)).screen()
        // Waits for both readings in their displayed form: 21.5 keeps its decimal, while 80.0
        // shows as a whole number.
        waitFor { textViews(screen, "21.5 °C").isNotEmpty() && textViews(screen, "80 %").isNotEmpty() }
        // Searching by part of an address, not by name, leaves only the Cellar sensor.
        screen.findViewById<EditText>(R.id.search_bar_text).setText("41:00:02")
        settle()
        assertEquals(listOf("Cellar"), listOf("Kitchen", "Cellar").filter { textViews(screen, it).isNotEmpty() })
    }

    @Test
    fun aSensorWithAnUnknownKeyAsksForItRefusesAWrongOneAndOpensWithTheSavedOne() {
        val activity = startAtSensors(kitchen.key("secret").records(3))
        // The first pass has no saved key, so the dialog shows the no-key text and the wrong key
        // ends in INVALID_KEY. The second pass shows the invalid-key text because of that saved
        // wrong key, and the right key ends in ENABLED.
        for ((key, message, status) in listOf(Triple("wrong", R.string.dialog_set_key_none_desc, Sensor.EncryptionStatus.INVALID_KEY),
                Triple("secret", R.string.dialog_set_key_invalid_desc, Sensor.EncryptionStatus.ENABLED))) {
            tap(activity.screen(), "Kitchen")
            val dialog = ShadowDialog.getLatestDialog() as SetKeyDialog
            assertEquals(1, textViews(dialog.window!!.decorView, activity.getString(message)).size)
            dialog.findViewById<EditText>(R.id.sensor_encryption_key)!!.setText(key)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The saved key counts from the scan that it restarts.
            waitFor { (activity.screen().findViewById<RecyclerView>(R.id.recycler).adapter as MainAdapter).get(0).encryptionStatus == status }
        }
        // With the right key saved, the tap opens the details, which show the sensor's 3 samples.
        tap(activity.screen(), "Kitchen")
        waitFor { textViews(activity.screen(), "Samples: 3").isNotEmpty() }
    }

    @Test
    fun restoringDefaultsFromTheKeyDialogRefusesAWrongPinThenDropsTheSensorsKeyAndKeepsItsPin() {
        // A wrong key is saved before the list opens, so the tap brings up the key dialog, whose
        // neutral button leads to restoring defaults.
        val activity = startAtSensors(kitchen.key("secret").pin(1234)) { it.persistenceManager.putEncryptionKey(address, "wrong") }
        tap(activity.screen(), "Kitchen")
        (ShadowDialog.getLatestDialog() as SetKeyDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as RestoreDefaultsDialog
        for ((pin, message) in listOf("1111" to R.string.all_dialog_error_wrong_key, "1234" to R.string.dialog_restore_defaults_success_message)) {
            dialog.findViewById<EditText>(R.id.sensor_password)!!.setText(pin)
            // The positive button is pressed twice for each PIN before its message is awaited.
            repeat(2) { dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            waitFor { textViews(dialog.window!!.decorView, activity.getString(message)).isNotEmpty() }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).takeIf { pin == "1111" }?.performClick() // Retry asks for the PIN again
        }
        settle()
        // The restore clears the sensor's key, and also removes the saved key while keeping the
        // PIN that worked.
        assertEquals(null, StandInDevices.find(address).key)
        assertEquals("1234" to null, activity.persistenceManager.let { it.getSensorPassword(address) to it.encryptionKeys[address] })
    }
}
