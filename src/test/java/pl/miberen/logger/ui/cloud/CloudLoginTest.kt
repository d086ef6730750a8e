/*
 * Drives MainActivity under Robolectric from the drawer to the cloud login screen, points it at a
 * local CloudServer, and checks login and logout. The helpers chain: openCloudSensors calls
 * openCloudLogin, which calls setCloudUrl, then logIn. Each helper expects the screen the previous
 * step left. logIn only fills and submits the form, so callers wait for the outcome themselves.
 * Every test gets its own server, stopped after it.
 */
package pl.miberen.logger.ui.cloud

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import cloud.CloudServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import pl.miberen.logger.AppDriver
import pl.miberen.logger.AppDriver.closeBanner
import pl.miberen.logger.AppDriver.drawerTap
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.R
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.cloud.login.CloudLoginView
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsView
import pl.miberen.logger.ui.sensors.SensorsView

/** Opens the drawer's cloud entry and, on the login screen, points the app at [server] through the power-user dialog. */
fun MainActivity.openCloudLogin(server: CloudServer) {
    closeBanner()
    drawerTap("Cloud sensors")
    // The drawer logo is tapped five times before setCloudUrl taps the login logo, whose URL
    // dialog expects power-user mode on.
    repeat(5) { findViewById<View>(R.id.drawer).findViewById<View>(R.id.logo_icon).performClick() }
    setCloudUrl(server.url())
}

/** Five taps on the login logo (power-user mode on) open the custom server URL dialog: [url] is entered there. */
fun MainActivity.setCloudUrl(url: String) {
    repeat(5) { screen().findViewById<View>(R.id.logo_icon).performClick() }
    // Takes the most recently shown dialog, so the taps above must have opened the URL dialog or
    // an older dialog would be read.
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    dialog.findViewById<EditText>(R.id.sensor_cloud_base_url).setText(url)
    dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
    AppDriver.settle()
}

fun MainActivity.logIn(login: String, password: String, save: Boolean = true) {
    // Casts the current screen; if the login view is not showing, this throws ClassCastException.
    val view = screen() as CloudLoginView
    view.findViewById<EditText>(R.id.login_edittext).setText(login)
    view.findViewById<EditText>(R.id.password_edittext).setText(password)
    view.findViewById<CheckBox>(R.id.save_credentials_checkbox).isChecked = save
    view.findViewById<View>(R.id.login_button).performClick()
}

@RunWith(RobolectricTestRunner::class)
class CloudLoginTest {
    private val server = CloudServer(0)

    @After
    fun stop() = server.stop()

    @Test
    fun logsInThroughTheCustomServerUrlAndListsTheOrganizationsSensors() {
        val activity = AppDriver.start()
        activity.openCloudLogin(server)
        // A bare host with no scheme is refused: a toast is shown and the custom_cloud_url
        // preference stays unset.
        activity.setCloudUrl("127.0.0.1")
        assertEquals("URL invalid! Custom url was cleared!", ShadowToast.getTextOfLatestToast())
        assertEquals(null, activity.getSharedPreferences("cloud", 0).getString("custom_cloud_url", null))
        activity.setCloudUrl(server.url())
        activity.logIn("anna", "wrong")
        // The failed attempt leaves the login screen in place, so the next logIn refills the same
        // form.
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == "Wrong login or password" }
        activity.logIn("anna", "secret")
        // waitFor gives back the list view once its first page holds Fridge 1; Fridge 2 must then
        // appear exactly once.
        val list = AppDriver.waitFor { (activity.screen() as? CloudSensorsView)?.takeIf { AppDriver.textViews(it, "Fridge 1").isNotEmpty() } }
        assertEquals(1, AppDriver.textViews(list, "Fridge 2").size)
    }

    @Test
    fun logOutReturnsToTheLocalSensorsAndTheCloudAsksForLoginAgain() {
        val activity = AppDriver.start()
        // Credentials are not saved, so after logout the cloud entry has to show the login screen
        // again.
        activity.openCloudSensors(server, save = false)
        AppDriver.settle(500) // the list's pages are in
        activity.findViewById<View>(R.id.logout_text).performClick()
        AppDriver.waitFor { activity.screen() as? SensorsView }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.logout_group).visibility)
        activity.onBackPressed()
        AppDriver.waitFor { activity.screen() as? CloudLoginView }
    }
}

/** Logs in as the seed's "anna" and waits for the organization's sensors. */
fun MainActivity.openCloudSensors(server: CloudServer, save: Boolean = true): CloudSensorsView {
    openCloudLogin(server)
    logIn("anna", "secret", save)
    return AppDriver.waitFor { (screen() as? CloudSensorsView)?.takeIf { AppDriver.textViews(it, "Fridge 1").isNotEmpty() } }
}
