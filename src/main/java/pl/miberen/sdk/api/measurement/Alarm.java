/*
 * Models a two-state alarm reading as an immutable value with three shared instances. Since the
 * constructor is private, ON, OFF and ERROR are the only objects that exist, so they can be
 * compared by reference.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

public class Alarm implements Measurement<Boolean> {
    public static final Alarm ON = new Alarm(true, true);
    public static final Alarm OFF = new Alarm(false, true);
    /**
     * ERROR stores isOn as true, so get() returns true for it; check isValid() before reading the
     * value, as format() shows "ERROR" instead.
     */
    public static final Alarm ERROR = new Alarm(true, false);

    private final boolean isOn;
    private final boolean isValid;

    private Alarm(final boolean isOn, final boolean isValid) {
        this.isOn = isOn;
        this.isValid = isValid;
    }

    @Override
    public @NonNull String format() {
        final Status status = getStatus();
        return status == Status.VALID ? (isOn ? "ON" : "OFF") : status.name();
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
        return Type.ALARM;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @Override
    public @NonNull Boolean get() {
        return isOn;
    }
}
