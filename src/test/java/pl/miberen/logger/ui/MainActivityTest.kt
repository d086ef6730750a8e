package pl.miberen.logger.ui

import android.content.Intent
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.miberen.logger.AppDriver
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.AppDriver.closeBanner
import pl.miberen.logger.AppDriver.drawerTap
import pl.miberen.logger.R
import pl.miberen.logger.ui.cloud.login.CloudLoginView
import pl.miberen.logger.ui.dialogs.permission.PermissionDialog
import pl.miberen.logger.ui.sensors.SensorsView

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnTheSensorsUnderTheBannerShownOnce() {
        val activity = AppDriver.start()
        activity.screen().findViewById<android.view.View>(R.id.get_it_on_gp_btn).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        activity.closeBanner()
        assertTrue(activity.screen() is SensorsView)
        activity.drawerTap("Cloud sensors")
        assertTrue(activity.screen() is CloudLoginView)
    }

    @Test
    fun startsOnCloudLoginWhenTheStartupScreenIsCloud() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("startup_screen", "CLOUD").commit()
        val activity = AppDriver.start()
        activity.closeBanner()
        assertTrue(activity.screen() is CloudLoginView)
    }

    @Test
    fun deniedPermissionsShowThePermissionDialog() {
        val activity = AppDriver.start().apply { closeBanner() }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(ShadowDialog.getLatestDialog() is PermissionDialog)
    }
}
