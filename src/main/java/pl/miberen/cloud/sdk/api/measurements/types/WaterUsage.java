/*
 * Water usage in litres held as an int with a validity flag. get() boxes the count and returns it
 * whether or not isValid() is true.
 */
package pl.miberen.cloud.sdk.api.measurements.types;

import androidx.annotation.NonNull;

public class WaterUsage implements Measurement<Integer> {

    private final int litres;

    private final boolean isValid;

    public WaterUsage(int litres, boolean isValid) {
        this.litres = litres;
        this.isValid = isValid;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @NonNull
    @Override
    public Integer get() {
        return litres;
    }

}
