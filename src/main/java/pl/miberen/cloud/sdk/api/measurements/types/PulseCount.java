/*
 * Pulse count reading held as an int with a validity flag. get() boxes the value and returns it
 * regardless of isValid().
 */
package pl.miberen.cloud.sdk.api.measurements.types;

import androidx.annotation.NonNull;

public class PulseCount implements Measurement<Integer> {

    private final int value;
    private final boolean isValid;

    public PulseCount(int value, boolean isValid) {
        this.value = value;
        this.isValid = isValid;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @NonNull
    @Override
    public Integer get() {
        return value;
    }
}
