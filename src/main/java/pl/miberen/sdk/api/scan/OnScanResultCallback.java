/*
 * Receives a Device that a scan started with Scanner.scan reports.
 */
package pl.miberen.sdk.api.scan;

import androidx.annotation.NonNull;

public interface OnScanResultCallback {
    void onResult(@NonNull Device device);
}
