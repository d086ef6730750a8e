/*
 * Temperature reading held as a double with a validity flag. get() boxes it to Double and returns
 * the stored number even when isValid() is false.
 */
package pl.miberen.cloud.sdk.api.measurements.types;

import androidx.annotation.NonNull;

public class Temperature implements Measurement<Double> {

    private final double temperature;
    private final boolean isValid;

    public Temperature(double temperature, boolean isValid) {
        this.temperature = temperature;
        this.isValid = isValid;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @NonNull
    @Override
    public Double get() {
        return temperature;
    }
}
