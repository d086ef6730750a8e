/*
 * Common start/stop logic for scanners. scan checks the callback, location access and Bluetooth,
 * then flips an atomic flag and starts the timeout watchdog before handing off to the subclass's
 * startScanning. stop reverses this through stopScanning. Failures in either are reported to
 * errorCallback and turned into a false return rather than thrown.
 */
package pl.miberen.sdk.scan;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import pl.miberen.sdk.Log;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.scan.OnScanResultCallback;
import pl.miberen.sdk.api.scan.Scanner;
import pl.miberen.sdk.ble.codec.BluetoothChecks;
import pl.miberen.sdk.ble.codec.Preconditions2;

abstract class BaseScanner implements Scanner {

    /**
     * Package-visible so ScanTimeoutHandler can report its timeout through it.
     */
    final OnErrorCallback errorCallback;
    final ScanTimeoutHandler timeoutHandler;

    private final Log log = Log.get(BaseScanner.class);
    private final AtomicBoolean scanning = new AtomicBoolean(false);
    private final LocationChecker locationChecker;

    BaseScanner(Context context, OnErrorCallback errorCallback) {
        this.locationChecker = new LocationChecker(context);
        // The handler receives this before errorCallback is assigned. It reads that field only
        // later, when a check message fires.
        this.timeoutHandler = new ScanTimeoutHandler(this);
        this.errorCallback = errorCallback;
    }

    boolean isScanning() {
        return scanning.get();
    }

    @Override
    public boolean scan(@NonNull OnScanResultCallback callback) {
        try {
            Preconditions2.requireNonNullWithMessage(callback, "Callback can't be null");
            locationChecker.check();
            BluetoothChecks.checkBluetoothEnabled();
            // compareAndSet lets only one caller start. A scan call while already scanning reports
            // IllegalStateException and keeps the existing callback.
            if (scanning.compareAndSet(false, true)) {
                timeoutHandler.start();
                log.info("Starting BLE scan");
                startScanning(callback);
                return true;
            } else {
                throw new IllegalStateException("You can't change callback during scanning");
            }
        } catch (Exception exc) {
            errorCallback.onError(exc);
            return false;
        }
    }

    @Override
    public boolean stop() {
        try {
            // Stopping when not scanning does nothing and still returns true.
            if (scanning.compareAndSet(true, false)) {
                timeoutHandler.stop();
                log.info("Stopping BLE scan");
                stopScanning();
            }
        } catch (Exception exception) {
            errorCallback.onError(exception);
            return false;
        }
        return true;
    }

    abstract void startScanning(OnScanResultCallback callback);

    protected abstract void stopScanning();
}
