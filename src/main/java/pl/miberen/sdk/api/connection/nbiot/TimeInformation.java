/*
 * Pairs the device clock time with the seconds since boot, as returned by
 * executeGetTimeInformation.
 */
package pl.miberen.sdk.api.connection.nbiot;

import androidx.annotation.NonNull;

import java.util.Date;

public class TimeInformation {
    private final Date time;
    private final int secondsSinceBoot;

    public TimeInformation(@NonNull Date time,
                           int secondsSinceBoot) {
        this.time = time;
        this.secondsSinceBoot = secondsSinceBoot;
    }

    public int getSecondsSinceBoot() {
        return secondsSinceBoot;
    }

    /**
     * Returns the stored Date itself, so a caller who changes it alters this instance.
     */
    public Date getTime() {
        return time;
    }
}
