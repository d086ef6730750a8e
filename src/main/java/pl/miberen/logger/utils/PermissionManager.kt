/*
 * Checks and requests what the host Activity needs to run: fine location and external storage
 * permissions, an enabled location provider, and Bluetooth through the system enable request.
 * checkNecessities only reads permission state and, when all permissions are granted, prompts for
 * location settings if no provider is on. checkPermissions is what actually asks for the missing
 * permissions. processPermissionResult handles the answer for PERMISSION_CODE by re-requesting or
 * by showing a PermissionDialog. That dialog is kept in permissionDialog so that no second one
 * opens while it is displayed.
 */
package pl.miberen.logger.utils

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import javax.inject.Inject

import pl.miberen.logger.R
import pl.miberen.logger.ui.dialogs.permission.PermissionDialog

class PermissionManager @Inject constructor(private val activity: Activity) {

    companion object {
        /**
         * Request code given to requestPermissions. Grant results under any other code leave the
         * deny count at zero, so they cause no action.
         */
        const val PERMISSION_CODE = 17
        /**
         * Request code given to startActivityForResult in showBluetoothDialog.
         */
        const val BLUETOOTH_REQUEST_CODE = 1331

        private val PERMISSIONS = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private lateinit var permissionDialog: PermissionDialog

    /**
     * Returns true only when every permission is granted and location needs no prompt. It never
     * requests permissions itself. The location dialog shown here uses the default allowIgnoring
     * false, so Cancel closes the app's task.
     */
    internal fun checkNecessities(): Boolean {
        return if (!checkPermissionsAreGranted()) {
            false
        } else {
            if (isLocationNeeded()) {
                showLocationDialog()
                false
            } else true
        }
    }

    /**
     * Below API 23, permissions are granted at install time, so this returns true. Otherwise it
     * requests only the ungranted ones and returns false; the answer arrives later through the
     * permission result callback.
     */
    fun checkPermissions(): Boolean =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true
            else {
                val unChecked = PERMISSIONS.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
                if (unChecked.isEmpty()) true
                else {
                    ActivityCompat.requestPermissions(activity, unChecked.toTypedArray(), PERMISSION_CODE)
                    false
                }
            }

    /**
     * Below API 23 this is always false. From API 23 on, it is true when neither the network nor
     * the GPS provider is enabled.
     */
    fun isLocationNeeded(): Boolean = isLocationRequired() && !isLocationEnabled()

    /**
     * Counts the denied permissions and, among them, those for which no rationale should be shown.
     * Example: with two denied and one of them without a rationale, 2 > 1, so the request is
     * repeated. With two denied and neither having a rationale, the PermissionDialog is shown
     * instead.
     */
    internal fun processPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var numberOfDenied = 0
        var numberOfShouldNotShowDialog = 0
        if (requestCode == PERMISSION_CODE) {
            // grantResults is read at the same index as permissions, so the two arrays must be the
            // same length.
            for (i in permissions.indices) {
                val name = permissions[i]
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    numberOfDenied++
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                        numberOfShouldNotShowDialog++
                    }
                }
            }
        }
        // isInitialized is needed because the lateinit field is set only once a dialog has been
        // created. While that dialog is displayed, further results are ignored.
        if (this::permissionDialog.isInitialized && permissionDialog.isDisplayed) return
        if (numberOfDenied == 0) return
        if (numberOfDenied > numberOfShouldNotShowDialog) {
            checkPermissions()
        } else {
            permissionDialog = PermissionDialog(activity).also { it.show() }
        }
    }

    internal fun showBluetoothDialog() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        activity.startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST_CODE)
    }

    /**
     * Unlike checkPermissions, this never requests anything. A permission counts as granted unless
     * it reports PERMISSION_DENIED.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun checkPermissionsAreGranted(): Boolean =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true
            else PERMISSIONS.firstOrNull { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_DENIED } == null

    private fun isLocationRequired(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    private fun isLocationEnabled(): Boolean {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider being on is enough for location to count as enabled.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * OK opens the system location settings without waiting for a result. Cancel calls
     * finishAffinity unless allowIgnoring is true.
     */
    internal fun showLocationDialog(allowIgnoring: Boolean = false) {
        AlertDialog.Builder(activity, R.style.MiberenDialogStyle)
                .setTitle(R.string.dialog_location_enable_title)
                .setMessage(R.string.dialog_location_enable_text)
                .setPositiveButton(R.string.all_dialog_ok) { _: DialogInterface?, _: Int ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    activity.startActivity(intent)
                }
                .setNegativeButton(R.string.all_dialog_cancel) { _: DialogInterface?, _: Int ->
                    if (!allowIgnoring) activity.finishAffinity()
                }
                .create()
                .show()
    }

    private fun isBluetoothEnabled(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // getDefaultAdapter returns null on devices without Bluetooth, and that case is reported
        // as disabled.
        return bluetoothAdapter?.isEnabled ?: false
    }
}
