/*
 * Parses a measurement header chosen by its length: 15 bytes for version 1, 19 bytes carrying
 * version 1 or 2, or a 4-byte short form that sets nothing. The results are exposed through
 * DeviceInfo getters. Start time is the current clock minus the header's elapsed minutes, so it
 * depends on when the object is built.
 */
package pl.miberen.sdk.connection.steps;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import pl.miberen.sdk.Log;
import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

class MeasurementHeaderParser implements DeviceInfo {
    private int version;
    private int startMinutes;
    private int elapsedMinutes;
    private int pageCount;
    private int periodMinutes;
    private int sampleCount;
    private long startTimeMillis;
    private int channels;

    /**
     * channels is assigned before parsing because the 19-byte branch divides by 20 / channels; 0
     * or more than 20 channels make that divisor 0 and throw ArithmeticException.
     */
    MeasurementHeaderParser(byte[] header, int channels) {
        this.channels = channels;
        parseHeader(header);
    }

    private void parseHeader(byte[] header) {
        switch (header.length) {
            case 15: {
                ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                startMinutes = buffer.getInt(3);
                // Page count is the little-endian int at offset 7 rounded up to tens: 25 gives 2 +
                // 1 = 3.
                pageCount = buffer.getInt(7) / 10 + (buffer.getInt(7) % 10 > 0 ? 1 : 0);
                elapsedMinutes = buffer.getChar(11);
                periodMinutes = MeasurementCodec.decodeHoursToMinutes(buffer.getChar(13));
                sampleCount = buffer.getInt(7);
                version = 1;
                startTimeMillis = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(elapsedMinutes);
                return;
            }
            case 19: {
                ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                version = buffer.get(3);
                if (version != 2 && version != 1) {
                    throw new IllegalStateException("Not supported header version");
                }
                startMinutes = buffer.getInt(7);
                // Per-page capacity is 20 / channels in integer division: 2 channels give 10, so a
                // count of 25 needs 3 pages, while 3 channels give 6.
                pageCount = buffer.getChar(11) / (20 / channels) + (buffer.getChar(11) % (20 / channels) > 0 ? 1 : 0);
                elapsedMinutes = buffer.getChar(13);
                periodMinutes = MeasurementCodec.decodeHoursToMinutes(buffer.getChar(15));
                // sampleCount comes from offset 17, a different field from the one at 11 used for
                // the page count.
                sampleCount = buffer.getChar(17);
                startTimeMillis = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(elapsedMinutes);
                return;
            }
            // Only logs; every parsed field stays 0.
            case 4:
                Log.get(MeasurementHeaderParser.class).info("HEADER_PARSER: SHORT_HEADER");
                break;
            default:
                throw new IllegalStateException("Unknown header");
        }
    }

    @Override
    public int getSampleCount() {
        return sampleCount;
    }

    @Override
    public long getStartTime() {
        return startTimeMillis;
    }

    @Override
    public long getEndTime() {
        return TimeUnit.MINUTES.toMillis(startMinutes) - SdkConstants.TEN_YEARS_IN_MILLIS;
    }

    @Override
    public int getInterval() {
        return channels;
    }

    @Override
    public int getCount() {
        return channels;
    }

    @Override
    public int getOffset() {
        // For example, 2 channels and 25 samples give 50.
        return channels * sampleCount;
    }

    @Override
    public int getPeriod() {
        return periodMinutes;
    }

    @Override
    public int getPacketCount() {
        return pageCount;
    }
}
