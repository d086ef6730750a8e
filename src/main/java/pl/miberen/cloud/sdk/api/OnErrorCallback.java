/*
 * Receives a non-null Throwable; Configuration's builder routes setup exceptions here.
 */
package pl.miberen.cloud.sdk.api;

import androidx.annotation.NonNull;

public interface OnErrorCallback {
    void onError(@NonNull Throwable error);
}
