/*
 * Wraps a watt-hour count with three reserved values: Integer.MIN_VALUE for no sensor,
 * Integer.MAX_VALUE for error, and 65532 for an incomplete reading. of() returns the shared
 * constant for each, and getStatus() maps the stored count back, so both switches must keep the
 * same three cases.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

public class ElectricityUsage implements Measurement<Integer> {
    public static final ElectricityUsage NO_SENSOR = new ElectricityUsage(Integer.MIN_VALUE);
    public static final ElectricityUsage ERROR = new ElectricityUsage(Integer.MAX_VALUE);
    public static final ElectricityUsage INCOMPLETE = new ElectricityUsage(65532);

    private final int wattHours;

    private ElectricityUsage(final int wattHours) {
        this.wattHours = wattHours;
    }

    public static ElectricityUsage of(final int wattHours) {
        switch (wattHours) {
            case Integer.MIN_VALUE: return NO_SENSOR;
            case Integer.MAX_VALUE: return ERROR;
            // A count of exactly 65532 always becomes INCOMPLETE and is never VALID, while
            // neighbours such as 65531 and 65533 stay valid.
            case 65532: return INCOMPLETE;
            default: return new ElectricityUsage(wattHours);
        }
    }

    @Override
    public @NonNull String format() {
        final Status status = getStatus();
        // Only VALID prints the number; INCOMPLETE prints "INCOMPLETE" rather than 65532.
        return status == Status.VALID ? String.valueOf(wattHours) : status.name();
    }

    @Override
    public @NonNull Accuracy getAccuracy() {
        return Accuracy.NOT_SUPPORTED;
    }

    @Override
    public @NonNull Status getStatus() {
        switch (wattHours) {
            case Integer.MIN_VALUE: return Status.NO_SENSOR;
            case Integer.MAX_VALUE: return Status.ERROR;
            case 65532: return Status.INCOMPLETE;
            default: return Status.VALID;
        }
    }

    @Override
    public @NonNull Type getType() {
        return Type.ELECTRICITY_USAGE;
    }

    @Override
    public boolean isValid() {
        return getStatus() == Status.VALID;
    }

    @Override
    public @NonNull Integer get() {
        return wattHours;
    }
}
