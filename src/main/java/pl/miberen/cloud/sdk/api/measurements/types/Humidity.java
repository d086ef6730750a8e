/*
 * Humidity reading held as an int with a validity flag. get() boxes the int and returns it whether
 * or not isValid() is true.
 */
package pl.miberen.cloud.sdk.api.measurements.types;

import androidx.annotation.NonNull;

public class Humidity implements Measurement<Integer> {

    private final int humidity;
    private final boolean isValid;

    public Humidity(int humidity, boolean isValid) {
        this.humidity = humidity;
        this.isValid = isValid;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @NonNull
    @Override
    public Integer get() {
        return humidity;
    }
}
