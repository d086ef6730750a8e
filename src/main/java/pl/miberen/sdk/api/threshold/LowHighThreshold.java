/*
 * Threshold exposing non-null lower and upper bounds of type T.
 */
package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public interface LowHighThreshold<T> extends Threshold {
    @NonNull
    T getLow();

    @NonNull
    T getHigh();
}
