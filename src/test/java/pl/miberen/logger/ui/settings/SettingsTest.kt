/*
 * Exercises settings that open from the drawer and save through the activity's persistenceManager.
 * A new activity is started and moved to the settings screen for each test. open taps a preference
 * by its title and returns the AlertDialog it shows, and the tap extension presses texts inside
 * that dialog. Each test then reads the saved values back from persistence.
 */
package pl.miberen.logger.ui.settings

import android.content.DialogInterface.BUTTON_POSITIVE
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pl.miberen.logger.AppDriver
import pl.miberen.logger.AppDriver.closeBanner
import pl.miberen.logger.AppDriver.drawerTap
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.AppDriver.tap
import pl.miberen.logger.AppDriver.textViews
import pl.miberen.logger.R

/** The settings screen, opened from the drawer as a user does. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit makes a new instance of the class per test, so every test starts from its own freshly
     * started activity.
     */
    private val activity = AppDriver.start().apply { closeBanner(); drawerTap("Settings") }
    private val persistence get() = activity.persistenceManager

    private fun open(preference: String) = tap(activity.screen(), preference).let { ShadowDialog.getLatestDialog() as AlertDialog }

    private fun AlertDialog.tap(text: String) = tap(window!!.decorView, text)

    @Test
    fun activationEnergySavesOnlyANumberAboveZero() {
        // An input of 0 is refused, so the stored value stays at 83.14472. The value 12.5 is above
        // zero and is saved as is.
        for ((input, saved) in listOf("0" to 83.14472, "12.5" to 12.5)) {
            open("Activation energy").apply { textViews(window!!.decorView, "").filterIsInstance<EditText>().single().setText(input) }.tap("OK")
            assertEquals(saved, persistence.activationEnergy, 0.0)
        }
    }

    @Test
    fun defaultKeysAreListedAddedEditedAndDeletedUpToFive() {
        val dialog = open("Default encryption keys")
        for (i in 1..5) {
            dialog.tap("Add")
            dialog.findViewById<EditText>(R.id.encryption_key)!!.setText("key$i")
            dialog.findViewById<EditText>(R.id.key_label)!!.setText("label$i")
            dialog.tap("OK")
        }
        // After five keys the positive button is disabled, which stops a sixth from being added.
        assertFalse(dialog.getButton(BUTTON_POSITIVE).isEnabled)
        dialog.tap("label1")
        dialog.findViewById<EditText>(R.id.key_label)!!.setText("kitchen")
        dialog.tap("OK")
        dialog.tap("label2")
        dialog.tap("Delete")
        (ShadowDialog.getLatestDialog() as AlertDialog).tap("OK")
        // label1 was renamed and key2 was deleted, so four keys remain.
        assertEquals(mapOf("key1" to "kitchen", "key3" to "label3", "key4" to "label4", "key5" to "label5"),
            persistence.defaultEncryptionKeysWithLabels)
        // With four keys the button is enabled again.
        assertTrue(dialog.getButton(BUTTON_POSITIVE).isEnabled)
    }

    @Test
    fun forgetSensorsToastsWhenNoneIsSavedAndForgetsTheChosenOnes() {
        tap(activity.screen(), "Forget sensors")
        // With nothing saved, the dialog does not open and a toast is shown instead.
        assertEquals("No saved keys or passwords", ShadowToast.getTextOfLatestToast())
        persistence.putSensorPassword("28:2C:02:41:00:01", "1234")
        persistence.putEncryptionKey("28:2C:02:41:00:02", "secret")
        val dialog = open("Forget sensors")
        // Checks only the first listed sensor, so one of the two saved entries remains after OK.
        dialog.listView.performItemClick(dialog.listView.getChildAt(0), 0, 0)
        dialog.tap("OK")
        assertEquals(1, persistence.sensorPasswords.size + persistence.encryptionKeys.size)
    }
}
