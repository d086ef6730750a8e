/*
 * Wraps an integer pressure difference, with Integer.MIN_VALUE and Integer.MAX_VALUE reserved as
 * sentinels for a missing sensor and an error. of() maps them to the shared NO_SENSOR and ERROR
 * instances, and getStatus() recovers the status by switching on the stored value, so the two
 * switches must list the same cases.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

public class DifferentialPressure implements Measurement<Integer> {
    public static final DifferentialPressure NO_SENSOR =
        new DifferentialPressure(Integer.MIN_VALUE);
    public static final DifferentialPressure ERROR =
        new DifferentialPressure(Integer.MAX_VALUE);

    private final int differentialPressure;

    private DifferentialPressure(final int pressure) {
        this.differentialPressure = pressure;
    }

    /**
     * Takes a primitive int, so null cannot reach it; negative differences such as -120 stay
     * VALID.
     */
    public static DifferentialPressure of(final int pressure) {
        switch (pressure) {
            case Integer.MIN_VALUE: {
                return NO_SENSOR;
            }
            case Integer.MAX_VALUE: {
                return ERROR;
            }
            default: {
                return new DifferentialPressure(pressure);
            }
        }
    }

    @Override
    public @NonNull String format() {
        final Status status = getStatus();
        // For example, 250 formats as "250", while ERROR formats as "ERROR".
        return status == Status.VALID ? String.valueOf(differentialPressure) : status.name();
    }

    @Override
    public @NonNull Accuracy getAccuracy() {
        return Accuracy.NOT_SUPPORTED;
    }

    @Override
    public @NonNull Status getStatus() {
        switch (differentialPressure) {
            case Integer.MIN_VALUE: {
                return Status.NO_SENSOR;
            }
            case Integer.MAX_VALUE: {
                return Status.ERROR;
            }
            default: {
                return Status.VALID;
            }
        }
    }

    @Override
    public @NonNull Type getType() {
        return Type.DIFFERENTIAL_PRESSURE;
    }

    @Override
    public boolean isValid() {
        return getStatus() == Status.VALID;
    }

    @Override
    public @NonNull Integer get() {
        return differentialPressure;
    }
}
