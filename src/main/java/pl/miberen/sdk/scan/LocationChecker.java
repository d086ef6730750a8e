/*
 * Checks before a scan that location permission is granted and a location provider is on, throwing
 * a dedicated exception for the first problem found. Both checks apply only from API 23; on
 * earlier releases check never throws.
 */
package pl.miberen.sdk.scan;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import pl.miberen.sdk.exceptions.LocationDisabledException;
import pl.miberen.sdk.exceptions.MissingLocationPermissionException;

class LocationChecker {
    private final LocationManager locationManager;
    private Context context;

    LocationChecker(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean isLocationDisabled() {
        return requiresRuntimePermissions() && !isAnyProviderEnabled();
    }

    /**
     * Either the network or the GPS provider being enabled counts as location on; other providers
     * are not checked.
     */
    private boolean isAnyProviderEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean requiresRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Missing only when neither coarse nor fine location is granted; either one is enough.
     */
    private boolean isPermissionMissing() {
        return requiresRuntimePermissions()
                && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                && !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasPermission(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    void check() {
        // The permission check comes first, so a device lacking both permission and location gets
        // MissingLocationPermissionException.
        if (isPermissionMissing()) {
            throw new MissingLocationPermissionException();
        } else if (isLocationDisabled()) {
            throw new LocationDisabledException();
        }
    }
}
