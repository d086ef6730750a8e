/*
 * Binary threshold that holds one Status (ACTIVE, INACTIVE or INCORRECT), set once by the static
 * of factory.
 */
package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public class LeakageThreshold implements BinaryThreshold {
    private final Status status;

    private LeakageThreshold(Status status) {
        this.status = status;
    }

    /**
     * With a private constructor, this factory is the only way to create an instance.
     */
    public static LeakageThreshold of(Status status) {
        return new LeakageThreshold(status);
    }

    @Override
    @NonNull
    public Status getStatus() {
        return status;
    }
}
