/*
 * Turns 14-sample blocks of alarm and leakage readings into a sparse Record list that gains an
 * entry only where the values change. When isEncoded, addRecord walks a decoded block backward in
 * time from its newest slot; otherwise it walks forward from the oldest. onError stands in
 * per-index error values for a block that could not be read. Fields carry the previous values and
 * the pending run across calls, and onRestart and onFinish flush that run.
 */
package pl.miberen.sdk.connection.steps;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import pl.miberen.sdk.api.connection.Record;
import pl.miberen.sdk.api.measurement.Alarm;
import pl.miberen.sdk.api.measurement.Leakage;
import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

class MeasurementRecordBuilder extends RecordParser {

    /**
     * Time of the latest slot visited; on a backward walk this is the oldest time of the current
     * run, which is what a change or a flush emits.
     */
    private long nextSampleTime = -1;
    private long lastSampleTime = -1;
    /**
     * True after a backward (isEncoded) block; flushPending acts only when it is true, and
     * addLastSample only when it is false.
     */
    private boolean fromNewest = true;
    /**
     * Chooses sample or invalid when addRecordBackward emits the pending run; the encoded branch
     * of onError sets it false.
     */
    private boolean pendingFirst = true;
    /**
     * Null means nothing is pending, so the next sample is emitted unconditionally.
     */
    private Map<Integer, Measurement> lastMeasurements;

    /**
     * Forward walk: emits at the current time when the values are first seen or have changed,
     * which marks the start of each run.
     */
    private void addSampleIfChanged(List<Record> records, long timestamp, Map<Integer, Measurement> currentMeasurements, boolean isEncoded) {
        if (lastMeasurements == null) {
            records.add(isEncoded ? Record.sample(timestamp, currentMeasurements) : Record.invalid(timestamp, currentMeasurements));
        } else if (!currentMeasurements.equals(lastMeasurements)) {
            records.add(isEncoded ? Record.sample(timestamp, currentMeasurements) : Record.invalid(timestamp, currentMeasurements));
        }
    }

    /**
     * Example with times 100, 90, 80, 70 and values A, A, B, B: 100 emits A and sets
     * lastSampleTime; 80 emits A at 90; flushPending later emits B at 70.
     */
    private void addRecordBackward(List<Record> records, long timestamp, Map<Integer, Measurement> currentMeasurements, boolean isEncoded) {
        if (lastMeasurements == null) {
            records.add(isEncoded ? Record.sample(timestamp, currentMeasurements) : Record.invalid(timestamp, currentMeasurements));
            lastSampleTime = timestamp;
        } else if (!currentMeasurements.equals(lastMeasurements)) {
            // With values A, B at 100 and 90 this would re-emit A at 100, which was already
            // emitted as the first sample, so that case is skipped.
            if (nextSampleTime != lastSampleTime) {
                records.add(pendingFirst ? Record.sample(nextSampleTime, lastMeasurements) : Record.invalid(nextSampleTime, lastMeasurements));
            }
        }
    }

    /**
     * An absolute getChar at each index's offset leaves the buffer position unchanged.
     */
    private Map<Integer, List<? extends Measurement>> decodeMeasurements(ByteBuffer buffer, MeasurementTypeMap measurementTypeMap) {
        Map<Integer, List<? extends Measurement>> decodedMeasurements = new TreeMap<>();
        for (Map.Entry<Integer, Measurement.Type> type : measurementTypeMap.getMeasurementTypes().entrySet()) {
            Integer index = type.getKey();
            Measurement.Type measurementType = type.getValue();
            List<? extends Measurement> decodedMeasurement = readMeasurement(measurementType, buffer, measurementTypeMap, index);
            decodedMeasurements.put(index, decodedMeasurement);
        }
        return decodedMeasurements;
    }

    @NonNull
    private Map<Integer, Measurement> errorMeasurements(MeasurementTypeMap measurementTypeMap) {
        Map<Integer, Measurement> decodedMeasurements = new TreeMap<>();
        for (Map.Entry<Integer, Measurement.Type> type : measurementTypeMap.getMeasurementTypes().entrySet()) {
            Integer index = type.getKey();
            Measurement.Type measurementType = type.getValue();
            switch (measurementType) {
                case ALARM:
                    decodedMeasurements.put(index, Alarm.ERROR);
                    break;
                case LEAKAGE:
                    decodedMeasurements.put(index, Leakage.ERROR);
                    break;
                default:
                    throw new IllegalStateException("Unknown measurement type");
            }
        }
        return decodedMeasurements;
    }

    private List<? extends Measurement> readMeasurement(Measurement.Type measurementType, ByteBuffer buffer, MeasurementTypeMap measurementTypeMap, int index) {
        switch (measurementType) {
            case ALARM:
                return MeasurementCodec.decodeAlarms(buffer.getChar(measurementTypeMap.offsetOf(index)));
            case LEAKAGE:
                return MeasurementCodec.decodeLeakages(buffer.getChar(measurementTypeMap.offsetOf(index)));
            default:
                throw new IllegalStateException("Unknown measurement type");
        }
    }

    /**
     * Takes the same slot index from every index's list; List.get throws if a list holds fewer
     * than index + 1 entries.
     */
    @NonNull
    private Map<Integer, Measurement> pickMeasurement(Map<Integer, List<? extends Measurement>> measurements, int index) {
        Map<Integer, Measurement> singleMeasurements = new TreeMap<>();
        for (Map.Entry<Integer, List<? extends Measurement>> measurement : measurements.entrySet()) {
            singleMeasurements.put(measurement.getKey(), measurement.getValue().get(index));
        }
        return singleMeasurements;
    }

    /**
     * Uses the lastSampleTime parameter, not the field: with a 60 s period and 1,000,000 ms it
     * adds an error sample at 160,000 ms.
     */
    private void addLastSample(List<Record> records, RetryingCommand command, long lastSampleTime) {
        if (!fromNewest) {
            records.add(Record.sample(lastSampleTime - TimeUnit.SECONDS.toMillis(command.getState().getConfig().getPeriod()) * 14L, errorMeasurements(command.getInfo())));
        }
    }

    /**
     * Clearing lastMeasurements makes the next backward block emit its first sample
     * unconditionally.
     */
    private void flushPending(List<Record> records) {
        if (fromNewest && lastMeasurements != null) {
            records.add(Record.sample(nextSampleTime, lastMeasurements));
            nextSampleTime = -1;
            lastMeasurements = null;
        }
    }

    @Override
    int getStartOffset() {
        return 14;
    }

    @Override
    void onRestart(List<Record> records) {
        flushPending(records);
    }

    @Override
    void addRecord(List<Record> records, ByteBuffer buffer, RetryingCommand command, long startTime, boolean isEncoded) {
        long delay = TimeUnit.SECONDS.toMillis(command.getState().getConfig().getPeriod());
        Map<Integer, List<? extends Measurement>> measurements = decodeMeasurements(buffer, command.getInfo());
        // each block holds 14 samples
        if (isEncoded) {
            // Slot 0 gets startTime and each later slot is one period earlier; with a 60 s period,
            // slot 13 lands at startTime - 780,000 ms.
            for (int count = 0; count < 14; count++, startTime -= delay) {
                Map<Integer, Measurement> recordMeasurements = pickMeasurement(measurements, count);
                addRecordBackward(records, startTime, recordMeasurements, true);
                nextSampleTime = startTime;
                lastMeasurements = recordMeasurements;
                pendingFirst = true;
            }
        } else {
            // Slot 13 gets startTime and slot 0 lands 13 periods later.
            for (int count = 13; count >= 0; count--, startTime += delay) {
                Map<Integer, Measurement> recordMeasurements = pickMeasurement(measurements, count);
                addSampleIfChanged(records, startTime, recordMeasurements, true);
                nextSampleTime = startTime;
                lastMeasurements = recordMeasurements;
            }
        }

        fromNewest = isEncoded;
    }

    @Override
    void onError(List<Record> records, RetryingCommand command, long startTime, boolean isEncoded) {
        Map<Integer, Measurement> measurements = errorMeasurements(command.getInfo());
        if (isEncoded) {
            addRecordBackward(records, startTime, measurements, false);
            // The pending run starts at the block's oldest slot, 13 periods back; pendingFirst
            // false makes a later change emit it as invalid.
            nextSampleTime = startTime - TimeUnit.SECONDS.toMillis(command.getState().getConfig().getPeriod()) * 13L;
            lastMeasurements = measurements;
            pendingFirst = false;
        } else {
            addSampleIfChanged(records, startTime, measurements, false);
            nextSampleTime = startTime;
            lastMeasurements = measurements;
        }
        fromNewest = isEncoded;
    }

    @Override
    void onFinish(List<Record> records, RetryingCommand command, long lastSampleTime) {
        // Flushing first puts the pending run ahead of the final error sample.
        flushPending(records);
        addLastSample(records, command, lastSampleTime);
    }
}
