/*
 * Immutable entry for one reading time: when it was measured, when it was received, and a map of
 * measurements by integer key. Identity depends only on the measured time, so equals and hashCode
 * agree with each other.
 */
package pl.miberen.cloud.sdk.api.measurements;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Map;

import pl.miberen.cloud.sdk.api.measurements.types.Measurement;

public class Record {

    private final Date measuredAtTimestamp;
    private final Map<Integer, Measurement> measurements;
    private final Date receivedAtTimestamp;

    public Record(
            @NonNull Date measuredAtTimestamp,
            @NonNull Date receivedAtTimestamp,
            Map<Integer, Measurement> measurements) {
        this.measuredAtTimestamp = measuredAtTimestamp;
        this.receivedAtTimestamp = receivedAtTimestamp;
        this.measurements = measurements;
    }

    /**
     * Two records are equal when their measured times have the same millisecond value. Records
     * measured at the same instant but holding different maps compare equal, so a HashSet keeps
     * only the first one added.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Record)) {
            return false;
        }
        Record record = (Record) object;
        // do not take into account the measurements map or the received timestamp
        return !(this.measuredAtTimestamp.getTime() != record.measuredAtTimestamp.getTime());
    }

    @NonNull
    public Date getMeasuredAtTimestamp() {
        return measuredAtTimestamp;
    }

    @NonNull
    public Map<Integer, Measurement> getMeasurements() {
        return measurements;
    }

    @NonNull
    public Date getReceivedAtTimestamp() {
        return receivedAtTimestamp;
    }

    @Override
    public int hashCode() {
        // do not take into account the measurements map or the received timestamp
        long value = measuredAtTimestamp.getTime();
        // Folds the 64-bit millisecond time into an int by XOR of its high and low halves. For a
        // time of 1000 ms the high half is 0, so the hash is 1000.
        return (int) (value ^ (value >>> 32));
    }
}
