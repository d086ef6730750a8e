/*
 * A kind of threshold described by a three-state Status instead of numeric bounds.
 */
package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public interface BinaryThreshold extends Threshold {


    @NonNull
    Status getStatus();

    enum Status {
        ACTIVE,
        INACTIVE,
        INCORRECT
    }
}
