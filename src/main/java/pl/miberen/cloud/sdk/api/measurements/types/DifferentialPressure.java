/*
 * Differential pressure reading held as an int with a validity flag. get() boxes it to Integer and
 * returns the stored number even when isValid() is false.
 */
package pl.miberen.cloud.sdk.api.measurements.types;

import androidx.annotation.NonNull;

public class DifferentialPressure implements Measurement<Integer> {

    private final int differentialPressure;
    private final boolean isValid;

    public DifferentialPressure(int differentialPressure, boolean isValid) {
        this.differentialPressure = differentialPressure;
        this.isValid = isValid;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @NonNull
    @Override
    public Integer get() {
        return differentialPressure;
    }
}
