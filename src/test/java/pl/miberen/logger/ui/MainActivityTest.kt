/*
 * Starts MainActivity through AppDriver and checks what the first screens do: the banner, then the
 * sensors list, the stored startup screen, denied permissions, Location off and Bluetooth off.
 * Each test sets system state through Robolectric shadows before start, because the activity reads
 * that state while starting.
 */
package pl.miberen.logger.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.preference.PreferenceManager
import device.StandInDevices
import device.StandInSensor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import pl.miberen.logger.AppDriver
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.AppDriver.closeBanner
import pl.miberen.logger.AppDriver.drawerTap
import pl.miberen.logger.AppDriver.tap
import pl.miberen.logger.AppDriver.textViews
import pl.miberen.logger.R
import pl.miberen.logger.ui.cloud.login.CloudLoginView
import pl.miberen.logger.ui.dialogs.permission.PermissionDialog
import pl.miberen.logger.ui.sensors.SensorsView
import pl.miberen.logger.utils.PermissionManager
import pl.miberen.sdk.api.measurement.Measurement

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnTheSensorsUnderTheBannerShownOnce() {
        val activity = AppDriver.start()
        // The banner's button starts an ACTION_VIEW intent, which Robolectric records instead of
        // launching.
        activity.screen().findViewById<android.view.View>(R.id.get_it_on_gp_btn).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        activity.closeBanner()
        assertTrue(activity.screen() is SensorsView)
        activity.drawerTap("Cloud sensors")
        assertTrue(activity.screen() is CloudLoginView)
    }

    @Test
    fun startsOnCloudLoginWhenTheStartupScreenIsCloud() {
        // commit stores the setting before the activity starts and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("startup_screen", "CLOUD").commit()
        val activity = AppDriver.start()
        activity.closeBanner()
        assertTrue(activity.screen() is CloudLoginView)
    }

    @Test
    fun deniedPermissionsShowThePermissionDialog() {
        val activity = AppDriver.start().apply { closeBanner() }
        // The permission request the activity made while starting; every permission in it is
        // answered as denied.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(ShadowDialog.getLatestDialog() is PermissionDialog)
    }

    @Test
    fun locationOffShowsTheLocationDialogWhoseCancelClosesTheApp() {
        StandInDevices.install()
        // Location is turned off before start, so the activity shows the Location is off dialog as
        // it starts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val activity = AppDriver.start().apply { closeBanner() }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Location is off", shadowOf(dialog).title)
        // Tapping the dialog's Cancel finishes the activity.
        tap(dialog.window!!.decorView, "Cancel")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bluetoothTurnedOnFromThePromptResumesTheScan() {
        StandInDevices.install(StandInSensor("28:2C:02:41:00:01", "Kitchen").slot(Measurement.Type.TEMPERATURE, 21.5))
        // Bluetooth off before start makes the activity ask for it with a request for a result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val activity = AppDriver.start().apply { closeBanner() }
        val prompt = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PermissionManager.BLUETOOTH_REQUEST_CODE, prompt.requestCode)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The adapter is on before the RESULT_OK arrives, as after a user accepts the prompt.
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null)
        // idleFor also moves the looper clock one second ahead, running delayed posts that a plain
        // idle leaves waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppDriver.waitFor { textViews(activity.screen(), "Kitchen").isNotEmpty() }
    }
}
