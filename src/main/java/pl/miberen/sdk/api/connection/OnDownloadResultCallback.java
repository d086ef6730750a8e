/*
 * Callback that receives device details together with the downloaded records, both non-null.
 */
package pl.miberen.sdk.api.connection;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnDownloadResultCallback {

    void onComplete(@NonNull DeviceDetails details, @NonNull List<Record> records);

}
