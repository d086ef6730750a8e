/*
 * Holds one timestamp and its measurements keyed by integer, marked valid or invalid. Records are
 * built only through the sample and invalid factories, since both constructors are private.
 * Equality and hashing use the timestamp alone.
 */
package pl.miberen.sdk.api.connection;

import androidx.annotation.NonNull;

import java.util.Map;

import pl.miberen.sdk.api.measurement.Measurement;

public class Record {

    private final long timestamp;
    private final boolean valid;
    private final Map<Integer, Measurement> measurements;

    private Record(long timestamp, Map<Integer, Measurement> measurements) {
        this(timestamp, measurements, true);
    }

    private Record(long timestamp, Map<Integer, Measurement> measurements, boolean valid) {
        this.timestamp = timestamp;
        this.valid = valid;
        this.measurements = measurements;
    }

    public static Record invalid(long timestamp, Map<Integer, Measurement> measurements) {
        return new Record(timestamp, measurements, false);
    }

    public static Record sample(long timestamp, Map<Integer, Measurement> measurements) {
        return new Record(timestamp, measurements);
    }

    /**
     * Equality ignores validity and measurements, so a valid and an invalid record with the same
     * timestamp compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Record)) return false;
        Record that = (Record) o;
        return this.timestamp == that.timestamp;
    }

    @NonNull
    public Map<Integer, Measurement> getMeasurements() {
        return measurements;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        // This folds the high and low 32 bits of the timestamp, which keeps it consistent with
        // equals; for example, 0x100000002 gives 1 ^ 2 = 3.
        return (int)(timestamp ^ (timestamp >>> 32));
    }

    public boolean isValid() {
        return valid;
    }
}
