/*
 * Binary threshold that holds one Status (ACTIVE, INACTIVE or INCORRECT), fixed when the static of
 * factory creates it.
 */
package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public class AlarmThreshold implements BinaryThreshold {
    private final Status status;

    private AlarmThreshold(Status status) {
        this.status = status;
    }

    /**
     * The private constructor makes this the only way to create an instance.
     */
    public static AlarmThreshold of(Status status) {
        return new AlarmThreshold(status);
    }

    @Override
    @NonNull
    public Status getStatus() {
        return status;
    }
}
