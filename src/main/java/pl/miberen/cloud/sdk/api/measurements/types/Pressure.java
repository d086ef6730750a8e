/*
 * Pressure reading held as an int with a validity flag. get() boxes the stored int and returns it
 * even when isValid() is false.
 */
package pl.miberen.cloud.sdk.api.measurements.types;

import androidx.annotation.NonNull;

public class Pressure implements Measurement<Integer> {

    private final int pressure;
    private final boolean isValid;

    public Pressure(int pressure, boolean isValid) {
        this.pressure = pressure;
        this.isValid = isValid;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @NonNull
    @Override
    public Integer get() {
        return pressure;
    }
}
