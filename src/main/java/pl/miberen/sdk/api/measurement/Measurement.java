package pl.miberen.sdk.api.measurement;

import androidx.annotation.NonNull;

/**
 * Implementations report non-valid states through sentinel values instead of null, so get never
 * returns null even when the status is not VALID.
 */
public interface Measurement<T> {

    /**
     * Returns formatted measurement value.
     *
     * @return formatted measurement value.
     */
    @NonNull
    String format();

    /**
     * @return measurement accuracy.
     */
    @NonNull
    Accuracy getAccuracy();

    /**
     * @return true if measurement is valid, false otherwise.
     *
     *         <p>
     *         It returns true only if status is equal to
     *         {@link Status#VALID}.
     *         false otherwise.
     */
    boolean isValid();

    /**
     * @return measurement status.
     */
    @NonNull
    Status getStatus();

    /**
     * @return measurement type.
     */
    @NonNull
    Type getType();

    /**
     * Returns measurement value.
     * <p>
     * Boolean type is also used for measurements that only report a state,
     * like alarm or leakage.
     *
     * @return measurement value.
     */
    @NonNull
    T get();

    /**
     * Measurement type.
     */
    enum Type {
        TEMPERATURE,
        HUMIDITY,
        PRESSURE,
        DIFFERENTIAL_PRESSURE,
        INTERNAL_AIR_QUALITY,
        ALARM,
        ALARM_BUNDLE,
        LEAKAGE,
        LEAKAGE_BUNDLE,
        PULSE_COUNT,
        ELECTRICITY_USAGE,
        WATER_USAGE,
        SOIL_WATER_TENSION,
        CARBON_MONOXIDE,
        NITROGEN_DIOXIDE,
        HYDROGEN_SULFIDE,
        AMMONIA,
        METHANE,
        AMBIENT_LIGHT,
        PM1,
        PM2_5,
        PM10,
        NOISE_LEVEL,
    }

    /**
     * Measurement status.
     */
    enum Status {
        VALID,
        /**
         * PROBE_ERROR is deprecated and no class here returns it. Failures are reported as ERROR
         * instead.
         */
        @Deprecated PROBE_ERROR,
        ERROR,
        NO_SENSOR,
        /**
         * Of the classes here, only ElectricityUsage reports INCOMPLETE.
         */
        INCOMPLETE,
    }

    /**
     * Measurement accuracy.
     */
    enum Accuracy {
        NOT_SUPPORTED,
        NOT_CALIBRATED,
        LOW_ACCURACY,
        HIGH_ACCURACY,
    }
}
