package pl.miberen.sdk.api.scan;

import androidx.annotation.NonNull;

/**
 * Returned booleans report whether the start or stop request was accepted.
 */
public interface Scanner {
    /**
     * Starts listening bluetooth advertisement from nearby Miberen devices. To stop listening use {@link Scanner#stop()}
     */
    boolean scan(@NonNull OnScanResultCallback callback);

    /**
     * Stops listening bluetooth advertisement from nearby Miberen devices.
     */
    boolean stop();
}
