/*
 * Decodes a raw log buffer into timestamped temperature records sorted by timestamp, plus
 * power-loss timestamps and a flag for out-of-range readings. create walks the buffer with a
 * Cursor, reading fixed-size records forward from the start until a record begins with the bytes
 * 2, 0. It then jumps to the end and reads backward until it meets that marker again. The Cursor
 * holds the shared state: record size, direction, current time and the invalid flag.
 */
package pl.miberen.sdk.connection.steps;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.codec.RecordTimestampComparator;
import pl.miberen.sdk.api.connection.Record;
import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.measurement.Temperature;

class RecordDecoder implements CommandFactory {

    @Override
    public RecordsResult create(RetryingCommand readVersionContext) {
        List<Record> records = new ArrayList<>();
        byte[] data = readVersionContext.getState().getBuffer();
        PowerLostInfo.Builder powerLostInfoBuilder = new PowerLostInfo.Builder();
        Cursor cursor = Cursor.of(readVersionContext);
        ByteBuffer b = ByteBuffer.wrap(data);
        // Each pass slices from the current position without moving b; only skipToEnd,
        // skipToCapacity and rewind move it.
        while (hasMore(cursor, b)) {
            ByteBuffer byteBuffer = sliceBuffer(b);
            // In backward mode the marker ends decoding: direction becomes BREAK and the loop
            // stops after the step below. In forward mode b jumps to capacity minus forwardLimit,
            // which is the last record, and time restarts at endTime.
            if (isEndMarker(byteBuffer)) {
                if (cursor.direction == Direction.BACKWARD) {
                    rewind(b, cursor.backwardOffset);
                    byteBuffer = sliceBuffer(b);
                }
                setLimit(byteBuffer, cursor.forwardLimit);
                if (advanceDirection(b, cursor)) {
                    rewind(b, cursor.forwardLimit);
                    continue;
                }
            } else {
                // A trailing fragment shorter than one record stops decoding without an error.
                if (byteBuffer.remaining() < cursor.size) {
                    break;
                }
                setLimit(byteBuffer, cursor.size);
                Record record = readRecord(byteBuffer, cursor);
                notifyRecord(powerLostInfoBuilder, record, cursor);
                records.add(record);
            }
            // Forward reading moves b past the record and takes one period off the time; backward
            // reading moves b back one record and adds one period. Example with size 4 and a 60 s
            // period: forward records at 0, 4 and 8 get startTime, startTime-60000 and
            // startTime-120000.
            if (cursor.direction == Direction.FORWARD) {
                cursor.stepBackward();
                skipToEnd(b, byteBuffer);
            } else {
                cursor.stepForward();
                rewind(b, cursor.forwardLimit);
            }
        }
        Collections.sort(records, new RecordTimestampComparator());
        return RecordsResult.of(records, powerLostInfoBuilder.build(), cursor.invalid);
    }

    private boolean hasMore(Cursor cursor, ByteBuffer byteBuffer) {
        return byteBuffer.hasRemaining() && cursor.direction != Direction.BREAK;
    }

    private boolean isEndMarker(ByteBuffer byteBuffer) {
        // Absolute reads at 0 and 1 of the slice, so the marker must start exactly at a record
        // boundary. A slice shorter than two bytes makes get throw IndexOutOfBoundsException.
        return byteBuffer.get(0) == 2 && byteBuffer.get(1) == 0;
    }

    private ByteBuffer sliceBuffer(ByteBuffer byteBuffer) {
        return byteBuffer.slice();
    }

    private boolean advanceDirection(ByteBuffer byteBuffer, Cursor cursor) {
        if (cursor.direction == Direction.FORWARD) {
            skipToCapacity(byteBuffer);
            cursor.time = cursor.endTime;
            cursor.direction = Direction.BACKWARD;
            return true;
        } else {
            cursor.direction = Direction.BREAK;
            return false;
        }
    }

    private void rewind(ByteBuffer byteBuffer, int count) {
        byteBuffer.position(byteBuffer.position() - count);
    }

    private Buffer skipToCapacity(ByteBuffer byteBuffer) {
        return byteBuffer.position(byteBuffer.capacity());
    }

    private void setLimit(ByteBuffer byteBuffer, int count) {
        byteBuffer.limit(count);
    }

    private void notifyRecord(PowerLostInfo.Builder powerLostInfoBuilder,
                              Record record,
                              Cursor cursor) {
        // Only valid records count. Forward reads feed the power-back timestamp and backward reads
        // the power-lost timestamp.
        if (record.isValid()) {
            if (cursor.direction == Direction.FORWARD) {
                powerLostInfoBuilder.setPowerBackTimestamp(record.getTimestamp());
            } else {
                powerLostInfoBuilder.setPowerLostTimestamp(record.getTimestamp());
            }
        }
    }

    private void skipToEnd(ByteBuffer byteBuffer, ByteBuffer slice) {
        // arrayOffset is the slice's start within the backing array, so adding its limit lands
        // just after the record.
        byteBuffer.position(slice.arrayOffset() + slice.limit());
    }

    private Record readRecord(
            ByteBuffer byteBuffer,
            Cursor cursor) {
        MeasurementTypeMap typeMap = cursor.typeMap;
        Map<Integer, Measurement> log = new TreeMap<>();
        // The type map's keys become the record's keys, and TreeMap keeps them in ascending order.
        for (Map.Entry<Integer, Measurement.Type> entry : typeMap.getMeasurementTypes().entrySet()) {
            log.put(entry.getKey(), readMeasurement(entry.getValue(), byteBuffer, cursor));
        }
        return Record.sample(cursor.time, log);
    }

    private Measurement<?> readMeasurement(Measurement.Type measurementType,
                                           ByteBuffer byteBuffer,
                                           Cursor cursor) {
        switch (measurementType) {
            case TEMPERATURE:
                // The temperature bytes are little-endian: 0x34 then 0x12 give the char 0x1234
                // before decoding.
                double temperature = MeasurementCodec.decodeSignedHundredths((char) ((byteBuffer.get(0) & 0xFF) + ((byteBuffer.get(1) & 0xFF) * 256)));
                // A reading outside -80 to 400 is stored as positive infinity and marks the whole
                // result invalid, while the record itself is still kept.
                if (temperature < -80 || temperature > 400 || temperature == Double.POSITIVE_INFINITY) {
                    cursor.invalid = true;
                    temperature = Double.POSITIVE_INFINITY;
                }
                return Temperature.of(temperature);
            default:
                throw new IllegalStateException("Unknown measurement type");
        }
    }

    enum Direction {
        FORWARD,
        BACKWARD,
        BREAK
    }

    private static class Cursor {
        private final int size;
        private final long endTime;
        private final int backwardOffset;
        private final int forwardLimit;
        private long stepMillis;
        private Direction direction;
        private long time;
        private MeasurementTypeMap typeMap;
        private boolean invalid = false;


        /**
         * forwardLimit equals the record size, so backwardOffset is 0. Time starts at
         * startTimestamp in the forward direction; for example, a period of 60 gives stepMillis
         * 60000.
         */
        Cursor(int recordsCount, long startTimestamp, long endTimestamp, int period, MeasurementTypeMap typeMap) {
            this.size = recordsCount;
            this.endTime = endTimestamp;
            this.stepMillis = TimeUnit.SECONDS.toMillis(period);
            this.typeMap = typeMap;
            this.forwardLimit = recordsCount * 1;
            this.backwardOffset = forwardLimit - recordsCount;

            this.time = startTimestamp;
            this.direction = Direction.FORWARD;
        }

        /**
         * The constructor receives interval as the count, startTime and endTime as the timestamps,
         * and the period in seconds.
         */
        public static Cursor of(RetryingCommand readVersionContext) {
            DeviceInfo deviceInfo = readVersionContext.getState().getConfig();
            return new Cursor(
                    deviceInfo.getInterval(),
                    deviceInfo.getStartTime(),
                    deviceInfo.getEndTime(),
                    deviceInfo.getPeriod(),
                    readVersionContext.getInfo()
            );
        }

        void stepBackward() {
            time -= stepMillis;
        }

        void stepForward() {
            time += stepMillis;
        }
    }
}
