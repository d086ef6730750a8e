package pl.miberen.logger.ui.sensors.utils

import javax.inject.Inject
import pl.miberen.logger.domain.BluetoothDisabledException
import pl.miberen.logger.domain.LocationDisabledException
import pl.miberen.logger.domain.MissingLocationPermissionException
import pl.miberen.logger.utils.PermissionManager

class SdkExceptionHandler @Inject constructor(
    private val permissionManager: PermissionManager
) {

    /**
     * Handles SDK permission and system state issues.
     * @return true if the exception was permission/system related and has been handled.
     */
    fun handleException(throwable: Throwable): Boolean {
        // Each handled case asks the user to fix the cause; any other throwable returns false and
        // is left to the caller.
        when (throwable) {
            is MissingLocationPermissionException -> permissionManager.checkPermissions()
            is LocationDisabledException -> permissionManager.showLocationDialog()
            is BluetoothDisabledException -> permissionManager.showBluetoothDialog()
            else -> return false
        }
        return true
    }
}
