package pl.miberen.cloud.sdk.api.measurements.types;

import androidx.annotation.NonNull;

/**
 * Common shape of every sensor reading: a typed value plus a validity flag.
 */
public interface Measurement<T> {

    /**
     * Returns: true if value of measurement is valid or false if measurement is invalid. Invalid value doesn't
     * contain informative data, only to inform that the measurement is invalid
     */
    boolean isValid();

    /**
     * Only meaningful if measurement is valid
     */
    @NonNull
    T get();

}
