/*
 * Converts between sensor readings and the compact integer codes used on the wire. Most decoders
 * take a 16-bit char or a byte and map an in-range code to a value, 0xFFFF to Integer.MIN_VALUE or
 * negative infinity, and other out-of-range codes to Integer.MAX_VALUE or positive infinity. The
 * range-checked encoders do the reverse and return 0xFFFE, or 0xFE for bytes, when a value does
 * not fit. decodeMeasurement pairs a Measurement.Type from measurementTypeFromCode with its
 * decoder and wraps the result.
 */
package pl.miberen.sdk.ble.codec;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.miberen.sdk.api.connection.calibration.SensorType;
import pl.miberen.sdk.api.connection.nbiot.RegistrationStatus;
import pl.miberen.sdk.api.connection.nbiot.ServerConfiguration;
import pl.miberen.sdk.api.measurement.Alarm;
import pl.miberen.sdk.api.measurement.AlarmBundle;
import pl.miberen.sdk.api.measurement.AmbientLight;
import pl.miberen.sdk.api.measurement.Ammonia;
import pl.miberen.sdk.api.measurement.CarbonMonoxide;
import pl.miberen.sdk.api.measurement.DifferentialPressure;
import pl.miberen.sdk.api.measurement.ElectricityUsage;
import pl.miberen.sdk.api.measurement.Humidity;
import pl.miberen.sdk.api.measurement.HydrogenSulfide;
import pl.miberen.sdk.api.measurement.InternalAirQuality;
import pl.miberen.sdk.api.measurement.Leakage;
import pl.miberen.sdk.api.measurement.LeakageBundle;
import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.measurement.Methane;
import pl.miberen.sdk.api.measurement.NitrogenDioxide;
import pl.miberen.sdk.api.measurement.NoiseLevel;
import pl.miberen.sdk.api.measurement.ParticulateMatter1;
import pl.miberen.sdk.api.measurement.ParticulateMatter10;
import pl.miberen.sdk.api.measurement.ParticulateMatter2_5;
import pl.miberen.sdk.api.measurement.Pressure;
import pl.miberen.sdk.api.measurement.PulseCount;
import pl.miberen.sdk.api.measurement.SoilWaterTension;
import pl.miberen.sdk.api.measurement.Temperature;
import pl.miberen.sdk.api.measurement.WaterUsage;

public class MeasurementCodec {
    /**
     * For example, 17000 gives -150 + 170.00 = 20.0, and 0x925C gives 4700 * 0.1 - 270 = 200.0.
     * Codes in the gaps between the ranges, and 0xFFFE, give positive infinity.
     */
    public static double decodeTemperature(char temperature) {
        if (temperature <= 0x7530) { // 0 to 30000 <=> -150 to 150
            return roundTo(-150.0 + 0.01 * temperature, 2);
        } else if (temperature >= 0x8000 && temperature <= 0x84B0 || temperature >= 0x9068 && temperature <= 0xFBD4) { // 32768 to 33968 or 36968 to 64468 <=> -270 to 2900
            return roundTo(-270.0 + 0.1 * (temperature - 0x8000), 1);
        } else if (temperature == 0xFFFF) {
            return Double.NEGATIVE_INFINITY;
        } else {
            return Double.POSITIVE_INFINITY;
        }
    }

    /**
     * The byte is read as 0..255, and codes 101 to 254 give Integer.MAX_VALUE.
     */
    public static int decodeHumidity(byte humidity) {
        int unsigned = unsignedByte(humidity);
        if (unsigned >= 0 && unsigned <= 100) { // 0 to 100
            return unsigned;
        } else if (unsigned == 255) {
            return Integer.MIN_VALUE;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Codes 0 to 0xFEFF are scaled by ten, e.g. 10132 becomes 101320, while 0xFF00 to 0xFFFE give
     * Integer.MAX_VALUE.
     */
    public static int decodePressure(char pressure) {
        if (pressure <= 0xFEFF) {
            return pressure * 10;
        } else if (pressure == 0xFFFF) {
            return Integer.MIN_VALUE;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Bit 15 is an error flag: when it is set the result is 15 ERROR entries, whatever the other
     * bits hold.
     */
    public static List<Alarm> decodeAlarms(char alarms) {
        if (alarms >> 15 == 1) {
            return new ArrayList<>(Collections.nCopies(15, Alarm.ERROR));
        }

        List<Alarm> output = new ArrayList<>(15);
        // Entry i reflects bit i, least significant first; e.g. 0x0005 gives ON, OFF, ON followed
        // by twelve OFF.
        for (int position = 0; position < 15; ++position) {
            boolean alarmSet = ((alarms >> position) & 1) == 1;
            if (alarmSet) {
                output.add(Alarm.ON);
            } else {
                output.add(Alarm.OFF);
            }
        }
        return output;
    }

    public static int decodeInternalAirQuality(char internalAirQuality) {
        int internalAirQualityValue = internalAirQuality & 511; // lower 9 bits hold the value
        if (internalAirQualityValue <= 500) {
            return internalAirQualityValue;
        } else if (internalAirQuality == 0xFFFF) {
            return Integer.MIN_VALUE;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Reads bits 9 and 10 (mask 0x600) of the same char that decodeInternalAirQuality reads; e.g.
     * 0x0664 gives accuracy 3, HIGH_ACCURACY, alongside the value 100.
     */
    public static Measurement.Accuracy decodeAccuracy(char internalAirQuality) {
        int accuracyValue = ((internalAirQuality & 1536) >> 9);
        switch (accuracyValue) {
            case 0:
                return Measurement.Accuracy.NOT_CALIBRATED;
            case 1:
            case 2:
                return Measurement.Accuracy.LOW_ACCURACY;
            case 3:
                return Measurement.Accuracy.HIGH_ACCURACY;
            default:
                return Measurement.Accuracy.NOT_SUPPORTED;
        }
    }

    /**
     * Same layout as decodeAlarms: bit 15 set gives 15 ERROR entries, otherwise bit i becomes
     * entry i.
     */
    public static List<Leakage> decodeLeakages(char leakages) {
        if (leakages >> 15 == 1) {
            return new ArrayList<>(Collections.nCopies(15, Leakage.ERROR));
        }

        List<Leakage> output = new ArrayList<>(15);

        for (int position = 0; position < 15; ++position) {
            boolean leakageDetected = ((leakages >> position) & 1) == 1;
            if (leakageDetected) {
                output.add(Leakage.DETECTED);
            } else {
                output.add(Leakage.NOT_DETECTED);
            }
        }
        return output;
    }

    /**
     * Counts are stored one above their value, so 1 gives 0 and 0xFEFF gives 65278. 0xFFFC is
     * passed through unchanged as 65532, 0xFFFF gives MIN_VALUE, and 0 plus the remaining high
     * codes give MAX_VALUE.
     */
    public static int decodeCounter(char counter) {
        if (counter >= 1 && counter <= 0xFEFF) {
            return counter - 1;
        } else if (counter == 0xFFFF) {
            return Integer.MIN_VALUE;
        } else if (counter == 0xFFFC) {
            return 0xFFFC;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * For example, 11 gives -10 and 0xEF gives -238, while 0 and 0xF0 to 0xFE give MAX_VALUE;
     * encodeNegated is the inverse.
     */
    public static int decodeSoilWaterTension(byte soilWaterTension) {
        int unsigned = unsignedByte(soilWaterTension);
        if (unsigned >= 1 && unsigned <= 0xEF) { // 0 to -238
            return (0x01 * (unsigned - 1)) * -1;
        } else if (unsigned == 0xFF) {
            return Integer.MIN_VALUE;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    public static double decodeAmbientLight(char ambientLight) {
        if (ambientLight >= 1 && ambientLight <= 0xBFFF) { // value = (mantissa / 100) * 2^exponent
            int mantissa = ambientLight & 0xFFF;
            // The top four bits are the exponent, and the upper bound 0xBFFF keeps it at 11 or
            // less, matching the limit in encodeExponential; e.g. 0x29C4 gives mantissa 2500 and
            // exponent 2, so 25.00 * 4 = 100.0.
            int exponent = ambientLight >> 12;
            return mantissa / 100.0 * Math.pow(2, exponent);
        } else if (ambientLight == 0xFFFF) {
            return Double.NEGATIVE_INFINITY;
        } else {
            return Double.POSITIVE_INFINITY;
        }
    }

    public static double decodeHydrogenSulfide(char hydrogenSulfide) {
        if (hydrogenSulfide >= 1 && hydrogenSulfide <= 0xFEFF) { // 0 to 652.78
            // Hundredths stored one above the value, so 151 gives 1.5; encodeHundredths writes
            // this form.
            return (hydrogenSulfide - 1) / 100.0;
        } else if (hydrogenSulfide == 0xFFFF) {
            return Double.NEGATIVE_INFINITY;
        } else {
            return Double.POSITIVE_INFINITY;
        }
    }

    public static int decodeParticulate(char particulate) {
        // One-based like decodeCounter but capped at 1001, so 1 gives 0 and 0x03E9 gives 1000;
        // encodeOneBased1001 writes this form.
        if (particulate >= 1 && particulate <= 0x03E9) { // 0 to 1000
            return particulate - 1;
        } else if (particulate == 0xFFFF) {
            return Integer.MIN_VALUE;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Shared by carbon monoxide, nitrogen dioxide, ammonia and methane in decodeMeasurement;
     * encodeOneBased65279 writes this form.
     */
    public static int decodeGasValue(char gasValue) {
        if (gasValue >= 1 && gasValue <= 0xFEFF) { // 0 to 65278
            return gasValue - 1;
        } else if (gasValue == 0xFFFF) {
            return Integer.MIN_VALUE;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    public static double decodeNoiseLevel(char noiseLevel) {
        // Tenths, e.g. 655 gives 65.5; encodeTenthsUpTo1300 writes this form.
        if (noiseLevel <= 0x0514) { // 0 to 130.0
            return noiseLevel / 10.0;
        } else if (noiseLevel == 0xFFFF) {
            return Double.NEGATIVE_INFINITY;
        } else {
            return Double.POSITIVE_INFINITY;
        }
    }

    public static int decodeDifferentialPressure(char differentialPressure) {
        if (differentialPressure >= 0x100 && differentialPressure <= 0xFEFF) { // -32512 to 32511
            // Offset binary around 0x8000, so 0x8000 gives 0 and 0x7F00 gives -256;
            // encodeSignedOffset applies the opposite shift.
            return differentialPressure - 0x8000;
        } else if (differentialPressure == 0xFFFF) {
            return Integer.MIN_VALUE;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * The cast comes before the division so the fraction survives, e.g. 15 gives 1.5.
     */
    public static double decodeTenths(int pulseCount) {
        return (double) pulseCount / 10;
    }

    @SuppressLint("DefaultLocale")
    public static String ipToString(int ip) {
        return String.format("%d.%d.%d.%d"
                , unsignedByte((byte) (ip >> 24))
                , unsignedByte((byte) (ip >> 16))
                , unsignedByte((byte) (ip >> 8))
                , unsignedByte((byte) (ip)));
    }

    public static byte[] ipToBytes(String ip) {
        byte[] output = new byte[4];
        // split takes a regex, hence the escaped dot. Fewer than four parts throw
        // ArrayIndexOutOfBoundsException, non-numeric parts throw NumberFormatException, extra
        // parts are ignored, and the byte cast keeps only the low eight bits, so "256" becomes 0.
        String[] parts = ip.split("\\.");
        for (int i = 0; i < 4; ++i) {
            output[i] = (byte) Integer.parseInt(parts[i]);
        }
        return output;
    }

    /**
     * Hundredths offset by 0x7FFF: 0x7FFF gives 0.0, 0x8063 gives 1.0 and 0 gives -327.67. The six
     * codes from 0xFFFA upward never reach the formula.
     */
    public static double decodeSignedHundredths(char x) {
        switch (x) {
            case 0xFFFA:
            case 0xFFFB:
            case 0xFFFC:
            case 0xFFFD:
            case 0xFFFE:
                return Double.POSITIVE_INFINITY;
            case 0xFFFF:
                return Double.NEGATIVE_INFINITY;
            default:
                return (x - 0x7FFF) / 100.0;
        }
    }

    public static byte[] intToBytes(int n) {
        // ByteBuffer defaults to big-endian, so 25 becomes 00 00 00 19 and -1 becomes four 0xFF
        // bytes, which the encodeRange methods use for an absent value.
        return ByteBuffer.allocate(4).putInt(n).array();
    }

    public static byte[] charToBytes(char c) {
        return ByteBuffer.allocate(2).putChar(c).array();
    }

    public static int charToInt(char c) {
        return c;
    }

    /**
     * Produces the same two bytes as charToBytes, high byte first, without allocating a buffer.
     */
    public static byte[] charToBigEndian(char n) {
        return new byte[]{(byte) ((n >> 8) & 0xFF), (byte) (n & 0xFF)};
    }

    public static int unsignedByte(byte x) {
        return x & 0xFF;
    }

    /**
     * This switches on a signed byte, so any id other than 0, 1 or 2, including unsigned values
     * 0x80 and above, throws.
     */
    public static ServerConfiguration.Cloud decodeCloud(byte id) {
        switch (id) {
            case 0:
                return ServerConfiguration.Cloud.OTHER;
            case 1:
                return ServerConfiguration.Cloud.MIBEREN;
            case 2:
                return ServerConfiguration.Cloud.HUAWEI;
            default:
                throw new IllegalArgumentException("Cannot resolve cloud id: " + id);
        }
    }

    /**
     * Enum constants not listed here encode as 0xFF, which decodeCloud rejects.
     */
    public static byte[] encodeCloud(ServerConfiguration.Cloud cloud) {
        switch (cloud) {
            case OTHER:
                return new byte[]{(byte) 0};
            case MIBEREN:
                return new byte[]{(byte) 1};
            case HUAWEI:
                return new byte[]{(byte) 2};
            default:
                return new byte[]{(byte) 0xFF};
        }
    }

    /**
     * The order is set on the wrapping buffer only; reads and writes go through to the given
     * array.
     */
    public static ByteBuffer wrapBuffer(byte[] buffer, ByteOrder byteOrder) {
        return ByteBuffer.wrap(buffer)
                .order(byteOrder);
    }

    /**
     * Reinterprets the 16 bits as a two's-complement value, e.g. 0xFFFE gives -2 and 0x7FFF stays
     * 32767.
     */
    public static int signExtendChar(char c) {
        int i = c;
        boolean negative = i >> 15 == 1;
        if (negative) {
            return 0xFFFF0000 | i;
        }
        return i;
    }

    /**
     * The char is promoted to int before multiplying, so 0xFFFF gives 3932100 without overflow.
     */
    public static int decodeHoursToMinutes(char c) {
        return 60 * c;
    }

    /**
     * Anything under 60 seconds, including zero and negative input, becomes one minute; otherwise
     * the division rounds down, so 119 gives 1.
     */
    public static int secondsToMinutes(int seconds) {
        if (seconds < 60) {
            return 1;
        }
        return seconds / 60;
    }

    public static char encodeTemperature(double temperature) {
        if (temperature >= -150 && temperature <= 150) {
            // This mirrors decodeTemperature, e.g. 20.0 -> 170.00 * 100 = 17000; the product is
            // rounded to the nearest whole number before the cast.
            return (char) Math.round(roundTo(temperature + 150,2) * 100);
        } else if (temperature >= -270 && temperature <= 2900) {
            // The coarse 0.1 scale is used with the high bit set, e.g. 200.0 gives 4700 + 0x8000 =
            // 0x925C.
            return (char) (Math.round(roundTo(temperature + 270, 1)*10) + 0x8000);
        } else {
            // Values outside -270..2900, and NaN because every comparison fails, give 0xFFFE,
            // which decodeTemperature reads as positive infinity.
            return 0xFFFE;
        }
    }

    public static char encodeHundredths(double value) {
        // The cast truncates toward zero before the one-based offset is added, so 1.5 gives 151
        // but any part below 0.01 is dropped.
        int result = (int)(value * 100) + 1;
        if (result >= 1 && result <= 0xFEFF) {
            return (char) result;
        }
        return 0xFFFE;
    }

    public static char encodeTenthsUpTo1300(double value) {
        // Truncates toward zero, e.g. 65.57 gives 655; negative results and results above 1300
        // give 0xFFFE.
        int result = (int)(value * 10);
        if (result >= 0 && result <= 1300) {
            return (char) result;
        }
        return 0xFFFE;
    }

    /**
     * Non-negative input is divided by ten with truncation, so 12345 gives 1234. Negative input
     * skips the division and then fails the range check, and input above 652799 also gives 0xFFFE.
     */
    public static char encodeTenths(int value) {
        if (value >= 0) {
            value = value / 10;
        }
        if (value >= 0 && value <= 0xFEFF) {
            return (char) value;
        }
        return 0xFFFE;
    }

    /**
     * Halves the value until it fits the 12-bit mantissa range 0..40.95, counting halvings in the
     * exponent: 100.0 becomes 50.0 and then 25.0 with exponent 2, giving (2 << 12) | 2500 =
     * 0x29C4, which decodeAmbientLight reads back as 100.0. A value needing twelve halvings leaves
     * the loop with exponent 12 and gets 0xFFFE.
     */
    public static char encodeExponential(double value) {
        int exponent = 0;
        while (exponent <= 11 && value > 40.95) {
            exponent++;
            value /= 2;
        }
        if (exponent <= 11) {
            return (char) ((exponent << 12) | ((int) (value * 100) & 0xFFF));
        }
        return 0xFFFE;
    }

    /**
     * Same one-based form as decodeGasValue and decodeCounter: 0 gives 1 and 65278 gives 0xFEFF,
     * while negative input gives 0xFFFE.
     */
    public static char encodeIndexOneBased(int value) {
        int result = value + 1;
        if (result >= 1 && result <= 0xFEFF) {
            return (char) result;
        }
        return 0xFFFE;
    }

    public static int dateToSeconds(Date date) {
        // Milliseconds are truncated to whole seconds before the narrowing int cast.
        return (int) TimeUnit.MILLISECONDS.toSeconds(date.getTime());
    }

    public static Date secondsToDate(int seconds) {
        return new Date(secondsToMillis(seconds));
    }

    /**
     * Scales by 10^round, rounds half up with Math.round and scales back, e.g. roundTo(1.234, 2)
     * goes 123.4, then 123, then 1.23.
     */
    public static double roundTo(double value, int round) {
        double pow = Math.pow(10, round);
        return Math.round(value * pow) / pow;
    }

    /**
     * Inverse of decodeIntervalMinutes: 30 becomes 0x801E, and 36000 becomes 600 without the high
     * bit, which decodes to 600 * 60 = 36000. Large values that are not multiples of 60 lose the
     * remainder, e.g. 40000 becomes 666, which decodes to 39960.
     */
    public static int setHighBit(int value) {
        if (value <= 0x7FFF) { // values up to 0x7FFF are stored directly with the high bit set
            return value | 0x8000;
        } else { // greater values are stored divided by 60
            return secondsToMinutes(value);
        }
    }

    /**
     * Writes a plain 0..500 value with bits 9 and 10 clear, which decodeAccuracy reads as
     * NOT_CALIBRATED.
     */
    public static char encodeUpTo500(int value) {
        if (value >= 0 && value <= 500) {
            return (char) value;
        }
        return 0xFFFE;
    }

    /**
     * One-based like decodeParticulate: 0 gives 1 and 1000 gives 1001, while negative input or
     * input above 1000 gives 0xFFFE.
     */
    public static char encodeOneBased1001(int value) {
        int result = value + 1;
        if (result >= 1 && result <= 1001) {
            return (char) result;
        }
        return 0xFFFE;
    }

    /**
     * Same cap of 0xFEFF as encodeIndexOneBased, so both write the form decodeGasValue reads.
     */
    public static char encodeOneBased65279(int value) {
        int result = value + 1;
        if (result >= 1 && result <= 65279) {
            return (char) result;
        }
        return 0xFFFE;
    }

    /**
     * The flag bit is cleared to leave a 15-bit value, so 0x801E gives 30 while 0x0258 gives 600 *
     * 60 = 36000.
     */
    public static int decodeIntervalMinutes(char data) {
        int value = data & 0x7FFF;
        if ((data & 0x8000) == 0x8000) { // high bit set -> value stored directly
            return value;
        }
        return decodeHoursToMinutes((char) value); // high bit clear -> value stored divided by 60
    }

    /**
     * 0xFE is neither in 0..100 nor 255, so decodeHumidity reads it as Integer.MAX_VALUE.
     */
    public static byte encodePercent(int value) {
        if (value >= 0 && value <= 100) {
            return (byte) value;
        }
        return (byte) 0xFE;
    }

    /**
     * Inverse of decodeDifferentialPressure, e.g. -256 gives 0x7F00; input outside -32512..32511
     * gives 0xFFFE.
     */
    public static char encodeSignedOffset(int value) {
        int result = value + 0x8000;
        if (result >= 0x100 && result <= 0xFEFF) {
            return (char) result;
        }
        return 0xFFFE;
    }

    /**
     * Inverse of decodeSoilWaterTension: -10 gives 11 and 0 gives 1, while positive input or input
     * below -238 gives 0xFE.
     */
    public static byte encodeNegated(int value) {
        int result = value * -1 + 1;
        if (result >= 0x01 && result <= 0xEF) {
            return (byte) result;
        }
        return (byte) 0xFE;
    }

    /**
     * Null, NaN and out-of-range input all become four 0xFF bytes; in-range values are rounded to
     * two decimals and sent as hundredths in a big-endian int, e.g. 250.5 gives 25050.
     */
    @Nullable
    public static byte[] encodeRange1To500(@Nullable Double value) {
        if (value == null) {
            return intToBytes(-1);
        }
        if (!(value >= 1 && value <= 500)) {
            return intToBytes(-1);
        }
        return intToBytes((int) Math.round(roundTo(value, 2) * 100));
    }

    /**
     * Same scheme as encodeRange1To500 over 1000..10000, e.g. 1013.25 gives 101325.
     */
    @Nullable
    public static byte[] encodeRange1000To10000(@Nullable Double value) {
        if (value == null) {
            return intToBytes(-1);
        }
        if (!(value >= 1000 && value <= 10000)) {
            return intToBytes(-1);
        }
        return intToBytes((int) Math.round(roundTo(value, 2) * 100));
    }

    /**
     * Uses tenths rounded to one decimal instead of hundredths, e.g. 65.3 gives 653.
     */
    @Nullable
    public static byte[] encodeRange20To130(@Nullable Double value) {
        if (value == null) {
            return intToBytes(-1);
        }
        if (!(value >= 20 && value <= 130)) {
            return intToBytes(-1);
        }
        return intToBytes((int) Math.round(roundTo(value, 1) * 10));
    }

    /**
     * Humidity and soil water tension keep only the low byte of the char, and the other types
     * decode all 16 bits. A type not listed falls out of the switch and gets null, and a null type
     * throws NullPointerException at the switch.
     */
    @Nullable
    public static Measurement decodeMeasurement(Measurement.Type type, char encoded) {
        switch (type) {
            case TEMPERATURE:
                return Temperature.of(MeasurementCodec.decodeTemperature(encoded));
            case HUMIDITY:
                return Humidity.of(MeasurementCodec.decodeHumidity((byte) encoded));
            case PRESSURE:
                return Pressure.of(MeasurementCodec.decodePressure(encoded));
            case DIFFERENTIAL_PRESSURE:
                return DifferentialPressure.of(MeasurementCodec.decodeDifferentialPressure(encoded));
            case ALARM:
                return AlarmBundle.of(MeasurementCodec.decodeAlarms(encoded));
            case INTERNAL_AIR_QUALITY:
                return InternalAirQuality.of(MeasurementCodec.decodeInternalAirQuality(encoded), MeasurementCodec.decodeAccuracy(encoded));
            case LEAKAGE:
                return LeakageBundle.of(MeasurementCodec.decodeLeakages(encoded));
            case PULSE_COUNT:
                return PulseCount.of(MeasurementCodec.decodeCounter(encoded));
            case ELECTRICITY_USAGE:
                return ElectricityUsage.of(MeasurementCodec.decodeCounter(encoded));
            case WATER_USAGE:
                return WaterUsage.of(MeasurementCodec.decodeCounter(encoded));
            case SOIL_WATER_TENSION:
                return SoilWaterTension.of(MeasurementCodec.decodeSoilWaterTension((byte) encoded));
            case CARBON_MONOXIDE:
                return CarbonMonoxide.of(MeasurementCodec.decodeGasValue(encoded));
            case NITROGEN_DIOXIDE:
                return NitrogenDioxide.of(MeasurementCodec.decodeGasValue(encoded));
            case HYDROGEN_SULFIDE:
                return HydrogenSulfide.of(MeasurementCodec.decodeHydrogenSulfide(encoded));
            case AMBIENT_LIGHT:
                return AmbientLight.of(MeasurementCodec.decodeAmbientLight(encoded));
            case PM1:
                return ParticulateMatter1.of(MeasurementCodec.decodeParticulate(encoded));
            case PM2_5:
                return ParticulateMatter2_5.of(MeasurementCodec.decodeParticulate(encoded));
            case PM10:
                return ParticulateMatter10.of(MeasurementCodec.decodeParticulate(encoded));
            case NOISE_LEVEL:
                return NoiseLevel.of(MeasurementCodec.decodeNoiseLevel(encoded));
            case AMMONIA:
                return Ammonia.of(MeasurementCodec.decodeGasValue(encoded));
            case METHANE:
                return Methane.of(MeasurementCodec.decodeGasValue(encoded));
        }
        return null;
    }

    /**
     * Codes 1 to 21 map in order, and any other code returns null rather than throwing.
     */
    @Nullable
    public static Measurement.Type measurementTypeFromCode(int code) {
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

    public static Integer measurementTypeCode(Measurement.Type type) {
        switch (type) {
            case TEMPERATURE:
                return 1;
            case HUMIDITY:
                return 2;
            case PRESSURE:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Codes 4, 6 and 7 map to UNKNOWN, while 9 and above and every negative byte (unsigned 0x80
     * and up) throw IllegalStateException.
     */
    @NonNull
    public static RegistrationStatus decodeRegistrationStatus(byte status) {
        switch (status) {
            case 0:
                return RegistrationStatus.NOT_REGISTERED_NOT_SEARCHING;
            case 1:
                return RegistrationStatus.REGISTERED;
            case 2:
                return RegistrationStatus.NOT_REGISTERED_SEARCHING;
            case 3:
                return RegistrationStatus.REGISTRATION_DENIED;
            case 5:
                return RegistrationStatus.REGISTERED_ROAMING;
            case 8:
                return RegistrationStatus.REGISTERED_EMERGENCY_ONLY;
            case 4:
            case 6:
            case 7:
                return RegistrationStatus.UNKNOWN;
            default:
                throw new IllegalStateException("Unknown registration status: " + status);
        }
    }

    public static long secondsToMillis(int seconds) {
        // The result is a long, so large second counts do not overflow during the conversion.
        return TimeUnit.SECONDS.toMillis(seconds);
    }

    public static String bytesToString(byte[] bytes) {
        // NUL characters are removed after conversion, which strips the padding added by the
        // encodeString methods.
        return HexUtils.bytesToString(bytes).replace("\0", "");
    }

    public static byte[] encodeString18(String str) {
        // Padding only lengthens the input: strings of 18 characters or more pass through with
        // their length unchanged.
        StringBuilder paddedString = new StringBuilder(str);
        while (paddedString.length() < 18) {
            paddedString.append('\0');
        }
        return HexUtils.stringToBytes(paddedString.toString());
    }

    public static byte[] encodeString32(String str) {
        // Same padding as encodeString18, to 32 characters.
        StringBuilder paddedString = new StringBuilder(str);
        while (paddedString.length() < 32) {
            paddedString.append('\0');
        }
        return HexUtils.stringToBytes(paddedString.toString());
    }

    public static byte[] encodeString36(String str) {
        // Same padding as encodeString18, to 36 characters.
        StringBuilder paddedString = new StringBuilder(str);
        while (paddedString.length() < 36) {
            paddedString.append('\0');
        }
        return HexUtils.stringToBytes(paddedString.toString());
    }

    /**
     * Each code is a four-byte big-endian int from intToBytes, and constants not listed throw.
     */
    public static byte[] sensorTypeCode(SensorType type) {
        switch (type) {
            case ALPHASENSE_A4_CARBON_MONOXIDE:
                return intToBytes(25);
            case ALPHASENSE_A4_NITROGEN_DIOXIDE:
                return intToBytes(26);
            case ALPHASENSE_A4_HYDROGEN_SULFIDE:
                return intToBytes(27);
            case ME_AIR_QUALITY_5_AMMONIA:
                return intToBytes(34);
            case ME_AIR_QUALITY_5_METHANE:
                return intToBytes(35);
            case NOISE_LEVEL:
                return intToBytes(36);
            default:
                throw new IllegalStateException("Unknown sensor type: " + type);
        }
    }

    public static boolean isBatteryOk(byte voltage) {
        // True only for unsigned bytes of 76 and up: 75 gives 75 * 4 + 2800 = 3100, which is not
        // greater, while 76 gives 3104.
        return (unsignedByte(voltage) * 4) + 2800 > 3100;
    }
}
