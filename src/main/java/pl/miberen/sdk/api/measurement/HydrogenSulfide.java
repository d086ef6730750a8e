/*
 * Wraps a hydrogen sulfide reading as a double, reserving negative infinity for no sensor and
 * positive infinity for an error. of() returns the shared constants for those values, and
 * getStatus() compares the stored value against the same infinities.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

import java.util.Locale;

public class HydrogenSulfide implements Measurement<Double> {
    public static final HydrogenSulfide NO_SENSOR =
        new HydrogenSulfide(Double.NEGATIVE_INFINITY);
    public static final HydrogenSulfide ERROR =
        new HydrogenSulfide(Double.POSITIVE_INFINITY);

    private final double value;

    private HydrogenSulfide(final double value) {
        this.value = value;
    }

    /**
     * The comparisons unbox the argument, so null throws NullPointerException; NaN equals neither
     * infinity and ends up VALID.
     */
    public static HydrogenSulfide of(final Double value) {
        if (value == Double.NEGATIVE_INFINITY) {
            return NO_SENSOR;
        } else if (value == Double.POSITIVE_INFINITY) {
            return ERROR;
        } else {
            return new HydrogenSulfide(value);
        }
    }

    @Override
    public @NonNull String format() {
        final Status status = getStatus();
        // Uses two decimals in the root locale, so 0.5 formats as "0.50" regardless of the
        // device's language settings.
        return status == Status.VALID ? String.format(Locale.ROOT, "%.2f", value) : status.name();
    }

    @Override
    public @NonNull Accuracy getAccuracy() {
        return Accuracy.NOT_SUPPORTED;
    }

    @Override
    public @NonNull Status getStatus() {
        if (value == Double.NEGATIVE_INFINITY) {
            return Status.NO_SENSOR;
        } else if (value == Double.POSITIVE_INFINITY) {
            return Status.ERROR;
        } else {
            return Status.VALID;
        }
    }

    @Override
    public @NonNull Type getType() {
        return Type.HYDROGEN_SULFIDE;
    }

    @Override
    public boolean isValid() {
        return getStatus() == Status.VALID;
    }

    @Override
    public @NonNull Double get() {
        return value;
    }
}
