/*
 * Checks the drawer of the main activity: its entries switch screens, logo taps unlock power user
 * mode, and logout ends a cloud session. Each test works on an activity started with its banner
 * closed. The logout test points the cloud SDK at a local CloudServer, signs in through the login
 * screen and then logs out from the drawer.
 */
package pl.miberen.logger.ui.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cloud.CloudServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import pl.miberen.cloud.sdk.Configuration
import pl.miberen.cloud.sdk.MiberenCloud
import pl.miberen.logger.AppDriver
import pl.miberen.logger.AppDriver.closeBanner
import pl.miberen.logger.AppDriver.drawerTap
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.R
import pl.miberen.logger.ui.cloud.login.CloudLoginView
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsView
import pl.miberen.logger.ui.sensors.SensorsView
import pl.miberen.logger.ui.settings.SettingsScreen

@RunWith(RobolectricTestRunner::class)
class MiberenDrawerTest {
    private val activity = AppDriver.start().apply { closeBanner() }

    @Test
    fun entriesOpenTheirScreensAndBackReturns() {
        for ((entry, screen) in listOf("Cloud sensors" to CloudLoginView::class, "Settings" to SettingsScreen::class)) {
            activity.drawerTap(entry)
            assertEquals(screen, activity.screen()::class)
            // Back from a drawer screen returns to the sensors list, not out of the app.
            activity.onBackPressed()
            AppDriver.settle()
            assertTrue(activity.screen() is SensorsView)
        }
        // Going to Nearby sensors from Cloud sensors leaves no cloud screen behind it, so the next
        // Back finishes the activity.
        activity.drawerTap("Cloud sensors")
        activity.drawerTap("Nearby sensors")
        assertTrue(activity.screen() is SensorsView)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fiveLogoTapsTurnOnPowerUserModeUnderTheVersion() {
        val drawer = activity.findViewById<View>(R.id.drawer)
        assertEquals("v 3.5.22", drawer.findViewById<TextView>(R.id.version_text).text)
        // Four taps are not enough to turn on the mode.
        repeat(4) { drawer.findViewById<View>(R.id.logo_icon).performClick() }
        assertTrue(!activity.persistenceManager.isPowerUserMode)
        // The fifth tap turns the mode on, and a sixth only reports that it is already on.
        for (toast in listOf("Power user mode on", "Power user mode is already on")) {
            drawer.findViewById<View>(R.id.logo_icon).performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        assertTrue(activity.persistenceManager.isPowerUserMode)
    }

    @Test
    fun logoutShowsOnlyWhenLoggedInAndEndsTheSessionWhileTheCloudListLoads() {
        val server = CloudServer(0)
        // Points the cloud SDK at the local server's URL, so the sign-in and list requests reach
        // it.
        MiberenCloud.with(Configuration.Builder().setCustomServerUrl(server.url()))
        val logout = activity.findViewById<View>(R.id.logout_group)
        activity.drawerTap("Cloud sensors")
        // Hidden while nobody is logged in.
        assertEquals(View.GONE, logout.visibility)
        activity.screen().findViewById<EditText>(R.id.login_edittext).setText("anna")
        activity.screen().findViewById<EditText>(R.id.password_edittext).setText("secret")
        // Ticks the option to save credentials, so a stored authorization exists for the logout to
        // clear.
        activity.screen().findViewById<View>(R.id.save_credentials_checkbox).performClick()
        activity.screen().findViewById<View>(R.id.login_button).performClick()
        AppDriver.waitFor { activity.screen() is CloudSensorsView }
        assertEquals(View.VISIBLE, logout.visibility)
        activity.drawerTap("Log out")
        AppDriver.settle(2000) // the cloud list's requests, refused now, answer
        assertTrue(activity.screen() is SensorsView)
        assertEquals(View.GONE, logout.visibility)
        // Logout clears the stored authorization.
        assertEquals(null, activity.persistenceManager.cloudAuthorization)
        // Stops the local server at the end of the test.
        server.stop()
    }
}
