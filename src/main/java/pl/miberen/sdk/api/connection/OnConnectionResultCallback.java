/*
 * Generic callback that hands one non-null RESULT to onResult.
 */
package pl.miberen.sdk.api.connection;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public interface OnConnectionResultCallback<RESULT> {

    void onResult(@NonNull RESULT result);

}
