/*
 * Decodes a measurement header into up to three numbered channels (1 to 3) and the measurement
 * type on each. Two factories read two header layouts: 32-bit codes or single-byte codes. A
 * channel whose code is unknown is left out of the map. channelSize gives each channel's byte
 * width, and offsetOf and totalSize build the record layout from those widths. getCombination
 * sorts the set of types into binary, standard or mixed.
 */
package pl.miberen.sdk.connection.steps;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import pl.miberen.sdk.api.measurement.Measurement;

class MeasurementTypeMap {
    /**
     * ALARM and LEAKAGE count as binary types for getCombination; every other type counts as
     * non-alarm.
     */
    private Set<Measurement.Type> alarmTypes = new HashSet<>(Arrays.asList(Measurement.Type.ALARM, Measurement.Type.LEAKAGE));
    /**
     * Keys are channel numbers 1 to 3, and a missing key means the channel is unused.
     */
    private final Map<Integer, Measurement.Type> measurementTypes;

    MeasurementTypeMap(final Map<Integer, Measurement.Type> measurementTypes) {
        this.measurementTypes = measurementTypes;
    }

    // Reads three 32-bit type codes starting at offset 3
    static MeasurementTypeMap fromFirstBytes(final byte[] measurementHeader) {
        // TreeMap keeps the channels in ascending order. The absolute getInt(11) reads bytes 11 to
        // 14, so the header needs at least 15 bytes or ByteBuffer throws
        // IndexOutOfBoundsException.
        final Map<Integer, Measurement.Type> measurementTypes = new TreeMap<>();
        ByteBuffer byteBuffer = ByteBuffer.wrap(measurementHeader).order(ByteOrder.BIG_ENDIAN);
        final int[] types = new int[]{
                byteBuffer.getInt(3),
                byteBuffer.getInt(7),
                byteBuffer.getInt(11),
        };
        // Channel n takes types[n - 1]; codes {1, 0, 16} give {1: TEMPERATURE, 3: LEAKAGE}, with
        // channel 2 absent.
        for (int n = 1; n <= 3; n++) {
            final Measurement.Type type = typeFromFirstCode(types[n - 1]);
            if (type != null) {
                measurementTypes.put(n, type);
            }
        }
        return new MeasurementTypeMap(measurementTypes);
    }

    // Reads three single-byte type codes starting at offset 3
    static MeasurementTypeMap fromSecondBytes(final byte[] measurementHeader) {
        final Map<Integer, Measurement.Type> measurementTypes = new TreeMap<>();
        // Reads bytes 3 to 5, so at least 6 bytes are needed; byte order does not affect single
        // bytes.
        ByteBuffer byteBuffer = ByteBuffer.wrap(measurementHeader).order(ByteOrder.BIG_ENDIAN);
        final byte[] types = new byte[]{
                byteBuffer.get(3),
                byteBuffer.get(4),
                byteBuffer.get(5),
        };
        for (int n = 1; n <= 3; n++) {
            // Bytes 1, 2, 5 give TEMPERATURE, HUMIDITY and ALARM on channels 1, 2 and 3.
            final Measurement.Type type = typeFromCode(types[n - 1]);
            if (type != null) {
                measurementTypes.put(n, type);
            }
        }
        return new MeasurementTypeMap(measurementTypes);
    }

    /**
     * Returns 0 for an unused channel, so absent channels add nothing to offsets or totals.
     * HUMIDITY and SOIL_WATER_TENSION take 1 byte, and every other listed type takes 2.
     */
    private int channelSize(final int n) {
        final Measurement.Type type = measurementTypes.get(n);
        if (type == null) {
            return 0;
        }
        switch (type) {
            case TEMPERATURE:
            case PRESSURE:
            case DIFFERENTIAL_PRESSURE:
            case ALARM:
            case LEAKAGE:
            case INTERNAL_AIR_QUALITY:
            case PULSE_COUNT:
            case ELECTRICITY_USAGE:
            case WATER_USAGE:
            case CARBON_MONOXIDE:
            case NITROGEN_DIOXIDE:
            case HYDROGEN_SULFIDE:
            case AMBIENT_LIGHT:
            case PM1:
            case PM2_5:
            case PM10:
            case NOISE_LEVEL:
            case AMMONIA:
            case METHANE:
                return 2;
            case HUMIDITY:
            case SOIL_WATER_TENSION:
                return 1;
            default:
                // Reached only by a Measurement.Type not listed above.
                throw new IllegalStateException("Unknown measurementType " + type);
        }
    }

    /**
     * Codes 1 to 21 map one to one onto types. Any other value, including 0 and negative bytes
     * (0x80 and above), gives null and drops the channel.
     */
    private static Measurement.Type typeFromCode(byte code) {
        switch (code) {
            case 1:
                return Measurement.Type.TEMPERATURE;
            case 2:
                return Measurement.Type.HUMIDITY;
            case 3:
                return Measurement.Type.PRESSURE;
            case 4:
                return Measurement.Type.DIFFERENTIAL_PRESSURE;
            case 5:
                return Measurement.Type.ALARM;
            case 6:
                return Measurement.Type.INTERNAL_AIR_QUALITY;
            case 7:
                return Measurement.Type.LEAKAGE;
            case 8:
                return Measurement.Type.PULSE_COUNT;
            case 9:
                return Measurement.Type.ELECTRICITY_USAGE;
            case 10:
                return Measurement.Type.WATER_USAGE;
            case 11:
                return Measurement.Type.SOIL_WATER_TENSION;
            case 12:
                return Measurement.Type.CARBON_MONOXIDE;
            case 13:
                return Measurement.Type.NITROGEN_DIOXIDE;
            case 14:
                return Measurement.Type.HYDROGEN_SULFIDE;
            case 15:
                return Measurement.Type.AMBIENT_LIGHT;
            case 16:
                return Measurement.Type.PM1;
            case 17:
                return Measurement.Type.PM2_5;
            case 18:
                return Measurement.Type.PM10;
            case 19:
                return Measurement.Type.NOISE_LEVEL;
            case 20:
                return Measurement.Type.AMMONIA;
            case 21:
                return Measurement.Type.METHANE;
            default:
                return null;
        }
    }

    /**
     * Several codes share a type here, for example -1, 1 and 18 all give TEMPERATURE. Codes not
     * listed, such as 0, 15 and 17, give null.
     */
    private static Measurement.Type typeFromFirstCode(int code) {
        switch (code) {
            case -6:
            case 14:
                return Measurement.Type.INTERNAL_AIR_QUALITY;
            case -5:
            case 10:
                return Measurement.Type.ALARM;
            case -4:
            case 9:
                return Measurement.Type.DIFFERENTIAL_PRESSURE;
            case -3:
            case 8:
            case 13:
                return Measurement.Type.PRESSURE;
            case -2:
            case 3:
            case 12:
            case 19:
                return Measurement.Type.HUMIDITY;
            case -1:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 11:
            case 18:
                return Measurement.Type.TEMPERATURE;
            case 16:
                return Measurement.Type.LEAKAGE;
            default:
                return null;
        }
    }

    /**
     * With {TEMPERATURE, ALARM} this returns MIXED, with {LEAKAGE} BINARY, and with {HUMIDITY}
     * STANDARD. An empty map sets neither flag and throws IllegalStateException.
     */
    TypeCombination getCombination() {
        boolean alarm = false;
        boolean nonAlarm = false;
        for (Measurement.Type type : measurementTypes.values()) {
            if (alarmTypes.contains(type)) {
                alarm = true;
            } else {
                nonAlarm = true;
            }
        }
        if (alarm && nonAlarm) {
            return TypeCombination.MIXED;
        }
        if (alarm) {
            return TypeCombination.BINARY;
        }
        if (nonAlarm) {
            return TypeCombination.STANDARD;
        }
        throw new IllegalStateException("Cannot determine type combination");
    }

    /**
     * Returns the field itself, the same map that channelSize, offsetOf and totalSize read.
     */
    Map<Integer, Measurement.Type> getMeasurementTypes() {
        return measurementTypes;
    }

    /**
     * Sums the widths of channels 1 to n - 1. For TEMPERATURE, HUMIDITY, ALARM, offsetOf(1) = 0,
     * offsetOf(2) = 2 and offsetOf(3) = 3; an n of 1 or less gives 0.
     */
    int offsetOf(final int n) {
        int offset = 0;
        for (int i = 2; i <= n; i++) {
            offset += channelSize(i - 1);
        }
        return offset;
    }

    /**
     * Same example: 2 + 1 + 2 = 5 bytes per record.
     */
    int totalSize() {
        return channelSize(1) + channelSize(2) + channelSize(3);
    }

    enum TypeCombination {BINARY, STANDARD, MIXED}
}
