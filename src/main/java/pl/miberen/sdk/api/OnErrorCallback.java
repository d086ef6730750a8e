/*
 * Callback that receives a non-null Throwable describing a failure.
 */
package pl.miberen.sdk.api;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public interface OnErrorCallback {

    void onError(@NonNull Throwable t);

}
