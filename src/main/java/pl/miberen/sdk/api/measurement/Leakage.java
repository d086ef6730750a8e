/*
 * Models a leak sensor state as one of three immutable shared instances: DETECTED, NOT_DETECTED
 * and ERROR. The private constructor and the lack of a factory mean no other instances exist.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

public class Leakage implements Measurement<Boolean> {
    public static final Leakage DETECTED = new Leakage(true, true);
    public static final Leakage NOT_DETECTED = new Leakage(false, true);
    /**
     * ERROR stores isDetected as true, so get() returns true for it; check isValid() first, since
     * format() shows "ERROR" instead.
     */
    public static final Leakage ERROR = new Leakage(true, false);

    private final boolean isDetected;
    private final boolean isValid;

    private Leakage(final boolean isDetected, final boolean isValid) {
        this.isDetected = isDetected;
        this.isValid = isValid;
    }

    @Override
    public @NonNull String format() {
        final Status status = getStatus();
        return status == Status.VALID ? (isDetected ? "LEAKAGE DETECTED" : "LEAKAGE NOT DETECTED") : status.name();
    }

    @Override
    public @NonNull Accuracy getAccuracy() {
        return Accuracy.NOT_SUPPORTED;
    }

    @Override
    public @NonNull Status getStatus() {
        return isValid ? Status.VALID : Status.ERROR;
    }

    @Override
    public @NonNull Type getType() {
        return Type.LEAKAGE;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @Override
    public @NonNull Boolean get() {
        return isDetected;
    }
}
