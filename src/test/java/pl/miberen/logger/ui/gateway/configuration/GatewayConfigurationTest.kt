package pl.miberen.logger.ui.gateway.configuration

import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.TextView
import device.StandInDevices
import device.StandInGateway
import flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pl.miberen.logger.AppDriver
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.R

@RunWith(RobolectricTestRunner::class)
class GatewayConfigurationTest {
    private val gateway = StandInGateway("30:AE:A4:00:00:01", "Hall gateway")

    private fun open(): View {
        StandInDevices.install(gateway)
        val activity = AppDriver.start()
        Flow.get(activity).set(GatewayConfigurationKey(gateway.address, gateway.name))
        AppDriver.settle()
        return activity.screen()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun enterPassword(password: String) = dialog().run {
        findViewById<TextView>(R.id.edit_gateway_password)!!.text = password
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun loadsAllPartsAndWarnsOfTheDefaultPassword() {
        val screen = open()
        enterPassword("admin")
        AppDriver.waitFor { screen.findViewById<TextView>(R.id.value_ip_address).text.isNotEmpty() }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.password_warning).visibility)
        assertEquals("cloud.example.com", screen.findViewById<TextView>(R.id.value_server_ip_address).text.toString())
        assertEquals(1, AppDriver.textViews(screen, "first").size)
    }
}
