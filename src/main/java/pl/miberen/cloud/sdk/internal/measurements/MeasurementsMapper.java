/*
 * Converts one parsed measurement into a Record: up to three slots become Measurement objects
 * keyed by slot number, and both timestamp strings are parsed through DateUtils.
 */
package pl.miberen.cloud.sdk.internal.measurements;

import java.util.Map;
import java.util.TreeMap;

import pl.miberen.cloud.sdk.api.measurements.Record;
import pl.miberen.cloud.sdk.api.measurements.types.Measurement;
import pl.miberen.cloud.sdk.internal.utils.ConverterUtils;
import pl.miberen.cloud.sdk.internal.utils.DateUtils;

import static pl.miberen.cloud.sdk.internal.utils.Preconditions.checkNotNull;

/**
 * Both timestamps are required; slots follow the rules of SensorsMapper.
 */
class MeasurementsMapper {

    static Record map(MeasurementsResponseBody.Embedded.Measurement body) {
        // A TreeMap keeps the keys sorted, so the map iterates slot 1, then 2, then 3, skipping
        // any slot that was left out.
        Map<Integer, Measurement> measurements = new TreeMap<>();
        put(measurements, 1, ConverterUtils.toMeasurement(body.getSlot1Parameter(), body.getSlot1Value(),
                body.getSlot1ValueUnified(), body.getSlot1ValueOk()));
        put(measurements, 2, ConverterUtils.toMeasurement(body.getSlot2Parameter(), body.getSlot2Value(),
                body.getSlot2ValueUnified(), body.getSlot2ValueOk()));
        put(measurements, 3, ConverterUtils.toMeasurement(body.getSlot3Parameter(), body.getSlot3Value(),
                body.getSlot3ValueUnified(), body.getSlot3ValueOk()));
        return new Record(checkNotNull(DateUtils.parseTimestamp(body.getMeasuredAt())),
                checkNotNull(DateUtils.parseTimestamp(body.getReceivedAt())),
                measurements);
    }

    private static void put(Map<Integer, Measurement> measurements, int slot, Measurement measurement) {
        // A null from ConverterUtils leaves that slot out of the map, so a record where only slot
        // 2 converts maps to a single entry keyed 2.
        if (measurement != null) {
            measurements.put(slot, measurement);
        }
    }
}
