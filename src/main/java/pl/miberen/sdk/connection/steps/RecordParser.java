/*
 * Reconstructs timestamped records from a raw byte buffer read from a device, scanning fixed-size
 * slots of interval bytes. A ScanState tracks the byte cursor's logical time, direction and
 * completion. A slot that opens a zero window of three intervals with a status byte is a marker
 * rather than a record. A RESTART marker during a retryable forward scan makes the parser jump to
 * the buffer end and scan backwards from the end time. An ERROR or INVALID_SAMPLE marker ends the
 * scan as complete. Subclasses decode each slot in addRecord and handle errors in onError, and the
 * records are sorted by timestamp before being returned.
 */
package pl.miberen.sdk.connection.steps;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.miberen.sdk.api.connection.Record;
import pl.miberen.sdk.ble.codec.RecordTimestampComparator;

abstract class RecordParser implements CommandFactory {

    /**
     * The buffer and configuration come from context.getState(). PowerLostInfo collects timestamps
     * as records are emitted, and the result carries the records, that info and whether an error
     * marker completed the scan.
     */
    @Override
    public RecordsResult create(RetryingCommand context) {
        List<Record> records = new ArrayList<>();
        byte[] data = context.getState().getBuffer();
        PowerLostInfo.Builder builder = new PowerLostInfo.Builder();
        ScanState state = ScanState.from(context.getState().getConfig(), getStartOffset());
        // wrap() starts at array offset 0, so a slice's arrayOffset() equals the cursor position
        // at the moment it was sliced, which skipSlice relies on.
        ByteBuffer copy = ByteBuffer.wrap(data);
        while (hasNext(state, copy)) {
            ByteBuffer slice = sliceBuffer(copy);
            boolean zeroEncountered = checkWindow(copy, state);
            if (!zeroEncountered) {
                // A trailing slot shorter than interval stops the scan without producing a record.
                boolean limitSet = setLimit(slice, state.interval);
                if (!limitSet) {
                    break;
                }
                addRecord(records, slice, context, state.position, state.direction == Direction.FORWARD);
                // Called after every record, so the builder last receives the timestamp of the
                // final record in scan direction.
                emitResult(builder, state);
            } else {
                // Going backward, the cursor is moved back two intervals so the window ends one
                // interval past the current slot, matching the window checkWindow examined.
                if (state.direction == Direction.BACKWARD) {
                    moveBack(copy, state.backStep);
                    slice = sliceBuffer(copy);
                }
                boolean limitSet = setLimit(slice, state.window);
                if (!limitSet) {
                    break;
                }
                SearchResult result = findSample(slice, state.interval);
                // A restart skips the direction switch. The cursor now sits at capacity minus one
                // interval, which is the last full slot, and position holds the end time.
                if (handleSearchResult(copy, result, context, state, records)) {
                    onRestart(records);
                    moveBack(copy, state.interval);
                    continue;
                }
            }
            switch (state.direction) {
                case FORWARD:
                    state.stepForward();
                    // This advances past the slice: interval bytes after a record, or window bytes
                    // after a marker that did not stop the scan.
                    skipSlice(copy, slice);
                    break;
                case BACKWARD:
                    state.stepBackward();
                    moveBack(copy, state.interval);
                    break;
                case BREAK:
                    // BREAK only happens after a RESTART marker that could not be retried, and
                    // hasNext ends the loop on the next check.
                    state.stepBackward();
                    break;
                default:
                    break;
            }
        }
        onFinish(records, context, state.position);
        // Backward scanning adds records in reverse order, so sorting gives one order for both
        // directions.
        Collections.sort(records, new RecordTimestampComparator());
        // complete is true only when an ERROR or INVALID_SAMPLE marker was found.
        return RecordsResult.of(records, builder.build(), state.complete);
    }

    // A marker is a window of zero bytes with a status byte at the given offset.
    private SearchResult findSample(ByteBuffer buffer, int bounds) {
        // Every byte must be zero except the one at offset bounds, which is read as the status. A
        // later nonzero byte turns the result back to NOT_FOUND. Example with bounds 4 and a
        // 12-byte window: a 2 at index 4 with zeros elsewhere gives RESTART. If the slice ends
        // before index 4, the result stays NOT_FOUND.
        SearchResult result = SearchResult.NOT_FOUND;
        while (buffer.hasRemaining()) {
            if (buffer.position() == bounds) {
                result = SearchResult.fromByte(buffer.get());
            } else {
                byte head = buffer.get();
                if (head != 0) {
                    result = SearchResult.NOT_FOUND;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The method returns true only for a retryable forward RESTART. NOT_FOUND and UNKNOWN change
     * nothing, while a non-retryable RESTART switches to BREAK. An error marker calls onError and
     * marks the scan complete, but the loop still carries on until the buffer runs out.
     */
    private boolean handleSearchResult(ByteBuffer buffer, SearchResult result, RetryingCommand context,
                                       ScanState state, List<Record> records) {
        switch (result) {
            default:
                return false;
            case RESTART: {
                if (state.direction == Direction.FORWARD && context.isRetryable()) {
                    moveToEnd(buffer);
                    state.position = state.endTime;
                    state.direction = Direction.BACKWARD;
                    return true;
                } else {
                    state.direction = Direction.BREAK;
                }
                break;
            }
            case ERROR:
            case INVALID_SAMPLE:
                onError(records, context, state.position, state.direction == Direction.FORWARD);
                state.complete = true;
                break;
        }
        return false;
    }

    private boolean checkWindow(ByteBuffer buffer, ScanState state) {
        // A nonzero byte at the cursor means a record, and no window is examined. The check works
        // on a duplicate, so the real cursor does not move.
        byte current = buffer.get(buffer.position());
        boolean nonZeroFound = false;
        if (current == 0) {
            ByteBuffer copy = buffer.duplicate();
            if (state.direction == Direction.BACKWARD) {
                moveBack(copy, state.backStep);
            }
            final ByteBuffer slice = sliceBuffer(copy);
            boolean limitSet = setLimit(slice, state.window);
            if (!limitSet) {
                // A window running past the buffer end cannot hold a marker, so the zero is
                // treated as ordinary record data.
                return false;
            }
            SearchResult result = findSample(slice, state.interval);
            nonZeroFound = result != SearchResult.NOT_FOUND;

        }
        return nonZeroFound;
    }

    int getStartOffset() {
        return 1;
    }

    private void moveBack(ByteBuffer buffer, int count) {
        ((Buffer) buffer).position(buffer.position() - count);
    }

    /**
     * Sets the parent cursor to the end of the slice, measured from the array start.
     */
    private void skipSlice(ByteBuffer buffer, ByteBuffer slice) {
        ((Buffer) buffer).position(slice.arrayOffset() + slice.limit());
    }

    private void moveToEnd(ByteBuffer buffer) {
        ((Buffer) buffer).position(buffer.capacity());
    }

    private ByteBuffer sliceBuffer(ByteBuffer buffer) {
        return buffer.slice();
    }

    private boolean setLimit(ByteBuffer buffer, int newLimit) {
        boolean limitSet = true;
        // The buffer is left untouched when too few bytes remain, and callers treat false as the
        // end of usable data.
        if (buffer.remaining() < newLimit) {
            limitSet = false;
        } else {
            ((Buffer) buffer).limit(newLimit);
        }
        return limitSet;
    }

    private boolean hasNext(ScanState state, ByteBuffer buffer) {
        return buffer.hasRemaining() && state.direction != Direction.BREAK;
    }

    void onFinish(List<Record> records, RetryingCommand context, long position) {
    }

    /**
     * A forward scan reports the lower bound as the power-back time, and a backward scan reports
     * the upper bound as the power-lost time.
     */
    private void emitResult(PowerLostInfo.Builder builder, ScanState state) {
        if (state.direction == Direction.FORWARD) {
            builder.setPowerBackTimestamp(state.lowerBound());
        } else {
            builder.setPowerLostTimestamp(state.upperBound());
        }
    }

    void onRestart(List<Record> records) {
    }

    abstract void addRecord(List<Record> list, ByteBuffer buffer, RetryingCommand context, long start, boolean forward);

    abstract void onError(List<Record> list, RetryingCommand context, long timestamp, boolean forward);

    enum Direction {
        FORWARD,
        BACKWARD,
        BREAK
    }

    static class ScanState {
        private final int interval;
        private final long backwardSpan;
        private final long step;
        private final long endTime;
        private final int window;
        private final int backStep;
        private long position;
        private Direction direction;
        private boolean complete = false;

        /**
         * flags holds the device period in seconds and is turned into milliseconds. Example: a
         * period of 60 with startOffset 1 gives a step of 60000 and a backwardSpan of 0. With
         * startOffset 2 the step is 120000 and the backwardSpan 60000. With interval 4, the window
         * is 12 bytes and backStep is 8.
         */
        ScanState(int interval, long startTime, long endTime, int flags, int startOffset) {
            this.interval = interval;
            position = startTime;
            long oneMinute = TimeUnit.SECONDS.toMillis(flags);
            this.backwardSpan = oneMinute * (startOffset - 1);
            this.step = oneMinute * startOffset;
            this.endTime = endTime;
            this.window = interval * 3;
            this.backStep = window - interval;
            direction = Direction.FORWARD;
        }

        public static ScanState from(DeviceInfo deviceInfo, int startOffset) {
            return new ScanState(deviceInfo.getInterval(), deviceInfo.getStartTime(), deviceInfo.getEndTime(),
                    deviceInfo.getPeriod(), startOffset);
        }

        long lowerBound() {
            return position - backwardSpan;
        }

        long upperBound() {
            return position + backwardSpan;
        }

        /**
         * Moving forward through the buffer moves position back by one step, and stepBackward does
         * the reverse.
         */
        void stepForward() {
            position -= step;
        }

        void stepBackward() {
            position += step;
        }
    }

    enum SearchResult {
        NOT_FOUND,
        ERROR,
        INVALID_SAMPLE,
        RESTART,
        UNKNOWN;

        /**
         * Only 0, 1 and 2 have meanings here; every other status byte is UNKNOWN, which
         * handleSearchResult ignores.
         */
        static SearchResult fromByte(byte value) {
            switch (value) {
                case 0:
                    return ERROR;
                case 1:
                    return INVALID_SAMPLE;
                case 2:
                    return RESTART;
                default:
                    return UNKNOWN;
            }
        }
    }
}
