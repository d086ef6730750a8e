/*
 * Wraps an integer humidity reading, where Integer.MIN_VALUE stands for no sensor and
 * Integer.MAX_VALUE for an error. of() maps both to shared constants and getStatus() maps them
 * back to a status. Any other int is kept as a valid reading without a range check.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

public class Humidity implements Measurement<Integer> {

    public static final Humidity NO_SENSOR = new Humidity(Integer.MIN_VALUE);
    public static final Humidity ERROR = new Humidity(Integer.MAX_VALUE);
    private final int humidity;

    private Humidity(int humidity) {
        this.humidity = humidity;
    }

    /**
     * No bounds are enforced, so 150 and -5 both produce VALID objects; callers that need a range
     * must check it themselves.
     */
    public static Humidity of(int humidity) {
        switch (humidity) {
            case Integer.MIN_VALUE:
                return NO_SENSOR;
            case Integer.MAX_VALUE:
                return ERROR;
            default:
                return new Humidity(humidity);
        }
    }

    @Override
    public @NonNull
    String format() {
        final Status status = getStatus();
        // For example, 45 gives "45", with no unit or percent sign appended.
        return status == Status.VALID
                ? String.valueOf(humidity)
                : status.name();
    }

    @Override
    public @NonNull
    Accuracy getAccuracy() {
        return Accuracy.NOT_SUPPORTED;
    }

    @Override
    public @NonNull
    Status getStatus() {
        switch (humidity) {
            case Integer.MIN_VALUE:
                return Status.NO_SENSOR;
            case Integer.MAX_VALUE:
                return Status.ERROR;
            default:
                return Status.VALID;
        }
    }

    @Override
    public @NonNull
    Type getType() {
        return Type.HUMIDITY;
    }

    @Override
    public boolean isValid() {
        return getStatus() == Status.VALID;
    }

    @Override
    public @NonNull
    Integer get() {
        return humidity;
    }
}
