/*
 * Holds an integer carbon monoxide reading with the same sentinel scheme as the other integer
 * measurements: MIN_VALUE means no sensor, MAX_VALUE means error, and anything else is valid.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

public class CarbonMonoxide implements Measurement<Integer> {
    public static final CarbonMonoxide NO_SENSOR =
        new CarbonMonoxide(Integer.MIN_VALUE);
    public static final CarbonMonoxide ERROR =
        new CarbonMonoxide(Integer.MAX_VALUE);

    private final int value;

    private CarbonMonoxide(final int value) {
        this.value = value;
    }

    /**
     * Every value except the two sentinels, including zero and negatives, becomes a VALID
     * instance; a null Integer throws NullPointerException when compared.
     */
    public static CarbonMonoxide of(final Integer value) {
        if (value == Integer.MIN_VALUE) {
            return NO_SENSOR;
        } else if (value == Integer.MAX_VALUE) {
            return ERROR;
        } else {
            return new CarbonMonoxide(value);
        }
    }

    @Override
    public @NonNull String format() {
        final Status status = getStatus();
        // Valid values print as plain decimal digits, so 35 becomes "35"; otherwise the status
        // name, such as "NO_SENSOR", is returned.
        return status == Status.VALID ? String.valueOf(value) : status.name();
    }

    @Override
    public @NonNull Accuracy getAccuracy() {
        return Accuracy.NOT_SUPPORTED;
    }

    @Override
    public @NonNull Status getStatus() {
        if (value == Integer.MIN_VALUE) {
            return Status.NO_SENSOR;
        } else if (value == Integer.MAX_VALUE) {
            return Status.ERROR;
        } else {
            return Status.VALID;
        }
    }

    @Override
    public @NonNull Type getType() {
        return Type.CARBON_MONOXIDE;
    }

    @Override
    public boolean isValid() {
        return getStatus() == Status.VALID;
    }

    @Override
    public @NonNull Integer get() {
        return value;
    }
}
