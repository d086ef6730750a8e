/*
 * Wraps a light reading as a double, using negative infinity to mean no sensor and positive
 * infinity to mean an error. of() maps those sentinels to shared instances, and getStatus() reads
 * them back from the stored value.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

import java.util.Locale;

public class AmbientLight implements Measurement<Double> {
    public static final AmbientLight NO_SENSOR =
        new AmbientLight(Double.NEGATIVE_INFINITY);
    public static final AmbientLight ERROR =
        new AmbientLight(Double.POSITIVE_INFINITY);

    private final double value;

    private AmbientLight(final double value) {
        this.value = value;
    }

    /**
     * A null argument throws NullPointerException when unboxed for the comparison; NaN matches
     * neither sentinel and is treated as VALID.
     */
    public static AmbientLight of(final Double value) {
        if (value == Double.NEGATIVE_INFINITY) {
            return NO_SENSOR;
        } else if (value == Double.POSITIVE_INFINITY) {
            return ERROR;
        } else {
            return new AmbientLight(value);
        }
    }

    @Override
    public @NonNull String format() {
        final Status status = getStatus();
        // Locale.ROOT keeps a dot as the decimal separator on any device locale, so 3.14159
        // formats as "3.14".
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
        return Type.AMBIENT_LIGHT;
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
