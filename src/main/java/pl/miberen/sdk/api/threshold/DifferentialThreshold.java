/*
 * Threshold that also carries a non-null Differential setting of type T.
 */
package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public interface DifferentialThreshold<T> extends Threshold {
    @NonNull
    Differential<T> getDifferential();
}
