/*
 * Wraps an integer air-quality index together with an accuracy level. Integer.MIN_VALUE and
 * Integer.MAX_VALUE are reserved for no sensor and error; of() maps them to shared constants and
 * otherwise keeps both the index and the given accuracy. format() turns a valid index into a word
 * band rather than a number.
 */
package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

public class InternalAirQuality implements Measurement<Integer> {
    public static final InternalAirQuality NO_SENSOR = new InternalAirQuality(Integer.MIN_VALUE, Accuracy.NOT_CALIBRATED);
    public static final InternalAirQuality ERROR = new InternalAirQuality(Integer.MAX_VALUE, Accuracy.NOT_CALIBRATED);

    private final int internalAirQuality;
    private final Accuracy accuracy;

    private InternalAirQuality(final int internalAirQuality, final Accuracy accuracy) {
        this.internalAirQuality = internalAirQuality;
        this.accuracy = accuracy;
    }

    /**
     * For the two sentinels the accuracy argument is discarded and the shared constant's
     * NOT_CALIBRATED is reported instead; for any other value, a null accuracy is stored as given.
     */
    public static InternalAirQuality of(final int internalAirQuality, final Accuracy accuracy) {
        switch (internalAirQuality) {
            case Integer.MIN_VALUE: return NO_SENSOR;
            case Integer.MAX_VALUE: return ERROR;
            default: return new InternalAirQuality(internalAirQuality, accuracy);
        }
    }

    @Override
    public @NonNull String format() {
        final Status status = getStatus();
        if (status == Status.VALID) {
            // Bands are checked in order and include their upper bound: 50 is GOOD, 51 is
            // MODERATE, 150 is SATISFACTORY, 201 is VERY UNHEALTHY, and anything above 300 is
            // HAZARDOUS. Negative values fall into GOOD.
            if (internalAirQuality <= 50) {
                return "GOOD";
            } else if (internalAirQuality <= 100) {
                return "MODERATE";
            } else if (internalAirQuality <= 150) {
                return "SATISFACTORY";
            } else if (internalAirQuality <= 200) {
                return "UNHEALTHY";
            } else if (internalAirQuality <= 300) {
                return "VERY UNHEALTHY";
            } else {
                return "HAZARDOUS";
            }
        } else {
            return status.name();
        }
    }

    @Override
    public @NonNull Accuracy getAccuracy() {
        return accuracy;
    }

    @Override
    public @NonNull Status getStatus() {
        switch (internalAirQuality) {
            case Integer.MIN_VALUE: return Status.NO_SENSOR;
            case Integer.MAX_VALUE: return Status.ERROR;
            default: return Status.VALID;
        }
    }

    @Override
    public @NonNull Type getType() {
        return Type.INTERNAL_AIR_QUALITY;
    }

    @Override
    public boolean isValid() {
        return getStatus() == Status.VALID;
    }

    @Override
    public @NonNull Integer get() {
        return internalAirQuality;
    }
}
