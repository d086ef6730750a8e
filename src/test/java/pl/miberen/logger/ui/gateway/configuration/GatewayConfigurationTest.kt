/*
 * Opens a StandInGateway's configuration screen from the sensors list and edits it through its
 * dialogs. open installs the gateway, starts the app, optionally stores a password and taps the
 * gateway. type, press and confirm fill in and answer the latest AlertDialog. The tests then read
 * both the screen's fields and the gateway's own properties, so each edit is checked on the device
 * as well as in the view.
 */
package pl.miberen.logger.ui.gateway.configuration

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import device.StandInDevices
import device.StandInGateway
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pl.miberen.logger.AppDriver
import pl.miberen.logger.AppDriver.closeBanner
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.R

@RunWith(RobolectricTestRunner::class)
class GatewayConfigurationTest {
    private val gateway = StandInGateway("30:AE:A4:00:00:01", "Hall gateway")

    /** Taps the gateway in the sensors list, with [storedPassword] saved for it. */
    private fun open(storedPassword: String? = null): View {
        // Installed before the app starts, so the first scan lists it.
        StandInDevices.install(gateway)
        val activity = AppDriver.start().apply { closeBanner() }
        // The password is stored after the activity exists, since it is kept by the activity's
        // persistenceManager, and before the tap, which reads it. With no password stored, the tap
        // asks for one.
        storedPassword?.let { activity.persistenceManager.putGatewayPassword(gateway.address, it) }
        AppDriver.waitFor { AppDriver.textViews(activity.screen(), gateway.name).isNotEmpty() }
        AppDriver.tap(activity.screen(), gateway.name)
        return activity.screen().also { assertTrue(it is GatewayConfigurationView) }
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Settles first, so a dialog that is still being shown is the latest one before its button is
     * pressed.
     */
    private fun press(button: Int = AlertDialog.BUTTON_POSITIVE) = AppDriver.settle().let { dialog().getButton(button).performClick() }

    /** Types [text] into the latest dialog's field [id] and presses its positive button. */
    private fun type(id: Int, text: String) {
        AppDriver.settle()
        dialog().findViewById<TextView>(id)!!.text = text
        press()
    }

    /**
     * Loading counts as finished once the IP address field has text.
     */
    private fun loaded(screen: View) = AppDriver.waitFor { screen.findViewById<TextView>(R.id.value_ip_address).text.isNotEmpty() }

    /** Waits for the latest dialog's success view and presses OK on it. */
    private fun confirm(message: Int) {
        // Waits until the info view is shown with the expected message, then dismisses the dialog.
        AppDriver.waitFor { dialog().findViewById<TextView>(R.id.info)!!.run { isShown && text == context.getString(message) } }
        press()
        AppDriver.settle()
    }

    @Test
    fun loadsAllPartsAndWarnsOfTheDefaultPassword() {
        val screen = open()
        // Typing the default password opens the gateway and also shows the default-password
        // warning checked below.
        type(R.id.edit_gateway_password, "admin")
        loaded(screen)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.password_warning).visibility)
        assertEquals("cloud.example.com", screen.findViewById<TextView>(R.id.value_server_ip_address).text.toString())
        // The gateway's first encryption key is listed exactly once.
        assertEquals(1, AppDriver.textViews(screen, "first").size)
    }

    /**
     * Sends both a key-down and a key-up event for Back, which together make one press.
     */
    private fun back(screen: View) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach {
        screen.rootView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun networkAndKeyEditsReachTheGatewayAndBackEndsConfiguration() {
        val screen = open("admin")
        loaded(screen)
        screen.findViewById<View>(R.id.value_ip_address).performClick()
        type(R.id.edit_ip_address, "192.168.1.50")
        confirm(R.string.dialog_gateway_network_configuration_success_message)
        assertEquals("192.168.1.50", gateway.ip)
        assertEquals("192.168.1.50", screen.findViewById<TextView>(R.id.value_ip_address).text.toString())

        // Row 1 of the keys list is the second key slot, so the new key lands in the second of
        // four places.
        screen.findViewById<RecyclerView>(R.id.recycler_encryption_keys).getChildAt(1).findViewById<View>(R.id.edit_icon).performClick()
        type(R.id.sensor_encryption_key, "second")
        confirm(R.string.dialog_gateway_encryption_key_success_message)
        assertEquals(listOf("first", "second", "", ""), gateway.keys.toList())
        assertEquals(1, AppDriver.textViews(screen, "second").size)

        back(screen)
        // Confirms the prompt that Back raises, after which the gateway must leave configuration
        // mode.
        press()
        AppDriver.waitFor { !gateway.configurationMode }
    }

    @Test
    fun enabledDhcpStaysOnWhenTheStaticSettingsAreLeft() {
        val screen = open("admin")
        loaded(screen)
        val dhcp = screen.findViewById<SwitchCompat>(R.id.switch_dhcp)
        // Turning DHCP on asks first; pressing yes sends the change, which the success message
        // then confirms.
        dhcp.performClick()
        press()
        confirm(R.string.dialog_enable_dhcp_success_message)
        assertTrue(gateway.dhcp)
        dhcp.performClick()
        // Turning DHCP off asks as well, and declining leaves both the switch and the gateway's
        // DHCP on.
        press(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(dhcp.isChecked)
    }

    @Test
    fun refusedPasswordIsAskedForAgain() {
        // The gateway's password differs from the stored one, so opening it shows the
        // invalid-password message.
        gateway.password = "s3cret"
        val screen = open("admin")
        AppDriver.waitFor { dialog().isShowing && dialog().findViewById<TextView>(android.R.id.message)!!.text == screen.context.getString(R.string.dialog_gateway_enter_password_message_invalid) }
        type(R.id.edit_gateway_password, "s3cret")
        loaded(screen)
        // With a password other than the default, no warning is shown.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.password_warning).visibility)
    }

    @Test
    fun invalidIpAddressIsRefused() {
        val screen = open("admin")
        loaded(screen)
        screen.findViewById<View>(R.id.value_gateway).performClick()
        // Its last part, 256, is outside the 0–255 range of an IPv4 octet.
        type(R.id.edit_gateway, "192.168.1.256")
        AppDriver.settle()
        assertTrue(dialog().isShowing)
        // The dialog stays open with a field error, and the gateway keeps its earlier gateway
        // address.
        assertNotNull(dialog().findViewById<TextInputLayout>(R.id.layout_gateway)!!.error)
        assertEquals("192.168.1.1", gateway.gateway)
    }

}
