/*
 * Alarm reading made of a fixed on/off flag and a validity flag, exposed through Measurement, with
 * get() boxing the flag to Boolean.
 */
package pl.miberen.cloud.sdk.api.measurements.types;

import androidx.annotation.NonNull;

public class Alarm implements Measurement<Boolean> {

    private final boolean isAlarm;
    private final boolean isValid;

    public Alarm(boolean isAlarm, boolean isValid) {
        this.isAlarm = isAlarm;
        this.isValid = isValid;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @NonNull
    @Override
    public Boolean get() {
        return isAlarm;
    }
}
