/*
 * Receives the non-null result of a successful operation, typed by RESULT.
 */
package pl.miberen.cloud.sdk.api;

import androidx.annotation.NonNull;

public interface OnSuccessCallback<RESULT> {
    void onSuccess(@NonNull RESULT result);
}
