/*
 * Sorts Record values by descending timestamp using Long.compare with its arguments swapped, which
 * avoids the overflow that subtracting longs could cause.
 */
package pl.miberen.sdk.ble.codec;

import java.util.Comparator;

import pl.miberen.sdk.api.connection.Record;

public class RecordTimestampComparator implements Comparator<Record> {
    @Override
    public int compare(Record record1, Record record2) {
        // porownujemy odwrotnie, od najnowszego do najstarszego
        return Long.compare(record2.getTimestamp(), record1.getTimestamp());
    }
}
