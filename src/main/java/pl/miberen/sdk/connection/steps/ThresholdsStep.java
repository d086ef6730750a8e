/*
 * Decodes a thresholds response into a map from channel number to Threshold. handle reads the
 * value of the characteristic from the GattCharacteristicHolder, and parseThresholds checks
 * status, header and checksum. parseThresholdMap then cuts one fixed-size record for each channel
 * listed in the context's measurement types and decodes it by that channel's type. Each 16-bit
 * slot of a record is either the all-0xFF not-set marker or a value handed to the matching
 * MeasurementCodec decoder. The map is stored on the ThresholdConfig context before
 * CLOSE_CONNECTION, and any failed check or unknown value throws, skipping both.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.threshold.AlarmThreshold;
import pl.miberen.sdk.api.threshold.AmbientLightThreshold;
import pl.miberen.sdk.api.threshold.AmmoniaThreshold;
import pl.miberen.sdk.api.threshold.BinaryThreshold;
import pl.miberen.sdk.api.threshold.CarbonMonoxideThreshold;
import pl.miberen.sdk.api.threshold.Differential;
import pl.miberen.sdk.api.threshold.DifferentialPressureThreshold;
import pl.miberen.sdk.api.threshold.ElectricityUsageThreshold;
import pl.miberen.sdk.api.threshold.HumidityThreshold;
import pl.miberen.sdk.api.threshold.HydrogenSulfideThreshold;
import pl.miberen.sdk.api.threshold.InternalAirQualityThreshold;
import pl.miberen.sdk.api.threshold.LeakageThreshold;
import pl.miberen.sdk.api.threshold.MethaneThreshold;
import pl.miberen.sdk.api.threshold.NitrogenDioxideThreshold;
import pl.miberen.sdk.api.threshold.NoiseLevelThreshold;
import pl.miberen.sdk.api.threshold.ParticulateMatter10Threshold;
import pl.miberen.sdk.api.threshold.ParticulateMatter1Threshold;
import pl.miberen.sdk.api.threshold.ParticulateMatter2_5Threshold;
import pl.miberen.sdk.api.threshold.PressureThreshold;
import pl.miberen.sdk.api.threshold.PulseCountThreshold;
import pl.miberen.sdk.api.threshold.SoilWaterTensionThreshold;
import pl.miberen.sdk.api.threshold.TemperatureThreshold;
import pl.miberen.sdk.api.threshold.Threshold;
import pl.miberen.sdk.api.threshold.WaterUsageThreshold;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

/**
 * Parses thresholds.
 */
class ThresholdsStep extends BaseStateHandler<ThresholdConfig> {
    private OnProgressCallback progressCallback;

    ThresholdsStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Reports 80 percent progress first, so the callback fires even if parsing then throws.
     */
    @Override
    public void handle(StateMachine<ConnectionEvent, ThresholdConfig, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(80);
        // The cast requires the provider to be a GattCharacteristicHolder; any other provider
        // throws ClassCastException.
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        ThresholdConfig context = machine.getContext();
        context.setThresholds(parseThresholds(context, characteristic.getValue()));
        // Reached only when parsing returned, so the close event is sent only with a stored map.
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }

    private Map<Integer, Threshold> parseThresholds(ThresholdConfig context, byte[] response) {
        // Status comes from byte 2, and checkStatus runs on it before the header and checksum are
        // examined.
        ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(status);
        byte[] decryptedBytes = response;
        // Only a 0x26 in byte 1 enters this block; any other value falls through to
        // InvalidResponseException carrying the raw bytes.
        if (response[1] == 0x26) {
            // A 0x66 first byte routes the response through AesUtils with the context's count and
            // name; the checksum and the records are then read from that result, not from the raw
            // response.
            if (decryptedBytes[0] == 0x66) {
                decryptedBytes = AesUtils.encryptBodyAfterTrailer(response, context.getCount(), context.getName());
            }
            // The checksum is verified against the context address before status and header are
            // compared, so a mismatch throws InvalidCrcException first.
            if (!Checksum.verifyChecksum(context.getAddress(), decryptedBytes)) {
                throw new InvalidCrcException(HexUtils.toHexString(decryptedBytes));
            }
            // The accepted first byte is chosen by the context's isActive flag, not by the byte
            // received.
            byte expected = context.isActive() ? (byte) 0x66 : (byte) 0x55;
            if (status == ResponseStatus.Status.OK && decryptedBytes[0] == expected) {
                return parseThresholdMap(decryptedBytes, context);
            }
            // A wrong-password status gets its own exception; every other rejected case, including
            // OK with the wrong header, reaches InvalidResponseException.
            if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        // The hex in the message is of the bytes after any AesUtils pass, which can differ from
        // the raw response.
        throw new InvalidResponseException(HexUtils.toHexString(decryptedBytes));
    }

    /**
     * Iterates the channel-to-type map from the context's info, so channels absent from it are
     * never read even if the response holds bytes for them.
     */
    private Map<Integer, Threshold> parseThresholdMap(byte[] response, ThresholdConfig context) {
        // TreeMap keeps the result ordered by channel number, whatever order getMeasurementTypes
        // returns.
        Map<Integer, Threshold> thresholds = new TreeMap<>();
        for (Map.Entry<Integer, Measurement.Type> entry : context.getInfo().getMeasurementTypes().entrySet()) {
            Integer channel = entry.getKey();
            Measurement.Type type = entry.getValue();
            // The record size is chosen by supportsThresholds, and the same flag decides whether
            // the mode and window bytes exist.
            byte[] thresholdBytes = extractValueBytes(channel, response, context.supportsThresholds());
            thresholds.put(channel, parseThreshold(thresholdBytes, type));
        }
        return thresholds;
    }

    /**
     * Channels are 1-based, and records start right after the three header bytes, so channel 1
     * begins at byte 3.
     */
    private byte[] extractValueBytes(Integer channel, byte[] response, boolean isExtendedThreshold) {
        int thresholdLength = isExtendedThreshold ? 8 : 6;
        // With 8-byte records, channel 3 starts at 3 + 2 * 8 = 19 and covers bytes 19 to 26; with
        // 6-byte records it starts at 3 + 2 * 6 = 15.
        int start = 3 + ((channel - 1) * thresholdLength);
        // copyOfRange pads with zeros when the end passes the response length, and it throws only
        // if start itself lies beyond it.
        return Arrays.copyOfRange(response, start, start + thresholdLength);
    }

    /**
     * Bytes 0-1, 2-3 and 4-5 of a record are read as unsigned big-endian 16-bit values. For most
     * types they become the first, second and differential arguments of that type's of factory,
     * each replaced by the type's NOT_SET when both bytes are 0xFF.
     */
    private Threshold parseThreshold(byte[] thresholdBytes, Measurement.Type type) {
        switch (type) {
            case TEMPERATURE:
                // Each slot is checked for the not-set marker before decoding, so the decoder
                // never sees 0xFFFF.
                return TemperatureThreshold.of(isUnsetAt0(thresholdBytes) ? TemperatureThreshold.NOT_SET : MeasurementCodec.decodeTemperature(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? TemperatureThreshold.NOT_SET : MeasurementCodec.decodeTemperature(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? TemperatureThreshold.NOT_SET : MeasurementCodec.decodeTemperature(readCharAt4(thresholdBytes)), thresholdBytes));
            case HUMIDITY:
                // The (byte) cast keeps only the low byte of each slot, so humidity decoding uses
                // bytes 1, 3 and 5 and ignores bytes 0, 2 and 4 unless the pair is 0xFF 0xFF.
                return HumidityThreshold.of(isUnsetAt0(thresholdBytes) ? HumidityThreshold.NOT_SET : MeasurementCodec.decodeHumidity((byte) readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? HumidityThreshold.NOT_SET : MeasurementCodec.decodeHumidity((byte) readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? HumidityThreshold.NOT_SET : MeasurementCodec.decodeHumidity((byte) readCharAt4(thresholdBytes)), thresholdBytes));
            case PRESSURE:
                return PressureThreshold.of(isUnsetAt0(thresholdBytes) ? PressureThreshold.NOT_SET : MeasurementCodec.decodePressure(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? PressureThreshold.NOT_SET : MeasurementCodec.decodePressure(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? PressureThreshold.NOT_SET : MeasurementCodec.decodePressure(readCharAt4(thresholdBytes)), thresholdBytes));
            case DIFFERENTIAL_PRESSURE:
                return DifferentialPressureThreshold.of(isUnsetAt0(thresholdBytes) ? DifferentialPressureThreshold.NOT_SET : MeasurementCodec.decodeDifferentialPressure(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? DifferentialPressureThreshold.NOT_SET : MeasurementCodec.decodeDifferentialPressure(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? DifferentialPressureThreshold.NOT_SET : MeasurementCodec.decodeDifferentialPressure(readCharAt4(thresholdBytes)), thresholdBytes));
            case INTERNAL_AIR_QUALITY:
                return InternalAirQualityThreshold.of(isUnsetAt0(thresholdBytes) ? InternalAirQualityThreshold.NOT_SET : MeasurementCodec.decodeInternalAirQuality(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? InternalAirQualityThreshold.NOT_SET : MeasurementCodec.decodeInternalAirQuality(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? InternalAirQualityThreshold.NOT_SET : MeasurementCodec.decodeInternalAirQuality(readCharAt4(thresholdBytes)), thresholdBytes));
            // Binary types ignore the slot layout and compare the first six bytes as a whole
            // against two fixed patterns. They carry no differential, so the mode and window bytes
            // are never read for them.
            case ALARM:
                if (isActiveKey(thresholdBytes)) {
                    return AlarmThreshold.of(BinaryThreshold.Status.ACTIVE);
                }
                if (isUnsetKey(thresholdBytes)) {
                    return AlarmThreshold.of(BinaryThreshold.Status.INACTIVE);
                }
                // A record matching neither pattern is reported as INCORRECT instead of throwing.
                return AlarmThreshold.of(BinaryThreshold.Status.INCORRECT);
            case LEAKAGE:
                if (isActiveKey(thresholdBytes)) {
                    return LeakageThreshold.of(BinaryThreshold.Status.ACTIVE);
                }
                if (isUnsetKey(thresholdBytes)) {
                    return LeakageThreshold.of(BinaryThreshold.Status.INACTIVE);
                }
                return LeakageThreshold.of(BinaryThreshold.Status.INCORRECT);
            case PULSE_COUNT:
                // Pulse count, electricity and water share decodeCounter and differ only in the
                // Threshold class built.
                return PulseCountThreshold.of(isUnsetAt0(thresholdBytes) ? PulseCountThreshold.NOT_SET : MeasurementCodec.decodeCounter(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? PulseCountThreshold.NOT_SET : MeasurementCodec.decodeCounter(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? PulseCountThreshold.NOT_SET : MeasurementCodec.decodeCounter(readCharAt4(thresholdBytes)), thresholdBytes));
            case ELECTRICITY_USAGE:
                return ElectricityUsageThreshold.of(isUnsetAt0(thresholdBytes) ? ElectricityUsageThreshold.NOT_SET : MeasurementCodec.decodeCounter(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? ElectricityUsageThreshold.NOT_SET : MeasurementCodec.decodeCounter(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? ElectricityUsageThreshold.NOT_SET : MeasurementCodec.decodeCounter(readCharAt4(thresholdBytes)), thresholdBytes));
            case WATER_USAGE:
                return WaterUsageThreshold.of(isUnsetAt0(thresholdBytes) ? WaterUsageThreshold.NOT_SET : MeasurementCodec.decodeCounter(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? WaterUsageThreshold.NOT_SET : MeasurementCodec.decodeCounter(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? WaterUsageThreshold.NOT_SET : MeasurementCodec.decodeCounter(readCharAt4(thresholdBytes)), thresholdBytes));
            // As with humidity, these slots go through a byte cast, so only bytes 1, 3 and 5 reach
            // decodeSoilWaterTension.
            case SOIL_WATER_TENSION:
                int thresholdlb = isUnsetAt0(thresholdBytes) ? SoilWaterTensionThreshold.NOT_SET : MeasurementCodec.decodeSoilWaterTension((byte) readCharAt0(thresholdBytes));
                int thresholdhb = isUnsetAt2(thresholdBytes) ? SoilWaterTensionThreshold.NOT_SET : MeasurementCodec.decodeSoilWaterTension((byte) readCharAt2(thresholdBytes));
                int measurementDiff = isUnsetAt4(thresholdBytes) ? SoilWaterTensionThreshold.NOT_SET : MeasurementCodec.decodeSoilWaterTension((byte) readCharAt4(thresholdBytes));
                // Unlike the other types, the value from bytes 2-3 is passed first and the value
                // from bytes 0-1 second.
                return SoilWaterTensionThreshold.of(thresholdhb, thresholdlb, createDifferential(measurementDiff, thresholdBytes));
            // Carbon monoxide, nitrogen dioxide, ammonia and methane all use decodeGasValue;
            // hydrogen sulfide has its own decoder.
            case CARBON_MONOXIDE:
                return CarbonMonoxideThreshold.of(isUnsetAt0(thresholdBytes) ? CarbonMonoxideThreshold.NOT_SET : MeasurementCodec.decodeGasValue(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? CarbonMonoxideThreshold.NOT_SET : MeasurementCodec.decodeGasValue(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? CarbonMonoxideThreshold.NOT_SET : MeasurementCodec.decodeGasValue(readCharAt4(thresholdBytes)), thresholdBytes));
            case NITROGEN_DIOXIDE:
                return NitrogenDioxideThreshold.of(isUnsetAt0(thresholdBytes) ? NitrogenDioxideThreshold.NOT_SET : MeasurementCodec.decodeGasValue(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? NitrogenDioxideThreshold.NOT_SET : MeasurementCodec.decodeGasValue(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? NitrogenDioxideThreshold.NOT_SET : MeasurementCodec.decodeGasValue(readCharAt4(thresholdBytes)), thresholdBytes));
            case HYDROGEN_SULFIDE:
                return HydrogenSulfideThreshold.of(isUnsetAt0(thresholdBytes) ? HydrogenSulfideThreshold.NOT_SET : MeasurementCodec.decodeHydrogenSulfide(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? HydrogenSulfideThreshold.NOT_SET : MeasurementCodec.decodeHydrogenSulfide(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? HydrogenSulfideThreshold.NOT_SET : MeasurementCodec.decodeHydrogenSulfide(readCharAt4(thresholdBytes)), thresholdBytes));
            case AMBIENT_LIGHT:
                return AmbientLightThreshold.of(isUnsetAt0(thresholdBytes) ? AmbientLightThreshold.NOT_SET : MeasurementCodec.decodeAmbientLight(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? AmbientLightThreshold.NOT_SET : MeasurementCodec.decodeAmbientLight(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? AmbientLightThreshold.NOT_SET : MeasurementCodec.decodeAmbientLight(readCharAt4(thresholdBytes)), thresholdBytes));
            // The three particulate sizes share decodeParticulate.
            case PM1:
                return ParticulateMatter1Threshold.of(isUnsetAt0(thresholdBytes) ? ParticulateMatter1Threshold.NOT_SET : MeasurementCodec.decodeParticulate(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? ParticulateMatter1Threshold.NOT_SET : MeasurementCodec.decodeParticulate(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? ParticulateMatter1Threshold.NOT_SET : MeasurementCodec.decodeParticulate(readCharAt4(thresholdBytes)), thresholdBytes));
            case PM2_5:
                return ParticulateMatter2_5Threshold.of(isUnsetAt0(thresholdBytes) ? ParticulateMatter2_5Threshold.NOT_SET : MeasurementCodec.decodeParticulate(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? ParticulateMatter2_5Threshold.NOT_SET : MeasurementCodec.decodeParticulate(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? ParticulateMatter2_5Threshold.NOT_SET : MeasurementCodec.decodeParticulate(readCharAt4(thresholdBytes)), thresholdBytes));
            case PM10:
                return ParticulateMatter10Threshold.of(isUnsetAt0(thresholdBytes) ? ParticulateMatter10Threshold.NOT_SET : MeasurementCodec.decodeParticulate(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? ParticulateMatter10Threshold.NOT_SET : MeasurementCodec.decodeParticulate(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? ParticulateMatter10Threshold.NOT_SET : MeasurementCodec.decodeParticulate(readCharAt4(thresholdBytes)), thresholdBytes));
            case NOISE_LEVEL:
                return NoiseLevelThreshold.of(isUnsetAt0(thresholdBytes) ? NoiseLevelThreshold.NOT_SET : MeasurementCodec.decodeNoiseLevel(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? NoiseLevelThreshold.NOT_SET : MeasurementCodec.decodeNoiseLevel(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? NoiseLevelThreshold.NOT_SET : MeasurementCodec.decodeNoiseLevel(readCharAt4(thresholdBytes)), thresholdBytes));
            case AMMONIA:
                return AmmoniaThreshold.of(isUnsetAt0(thresholdBytes) ? AmmoniaThreshold.NOT_SET : MeasurementCodec.decodeGasValue(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? AmmoniaThreshold.NOT_SET : MeasurementCodec.decodeGasValue(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? AmmoniaThreshold.NOT_SET : MeasurementCodec.decodeGasValue(readCharAt4(thresholdBytes)), thresholdBytes));
            case METHANE:
                return MethaneThreshold.of(isUnsetAt0(thresholdBytes) ? MethaneThreshold.NOT_SET : MeasurementCodec.decodeGasValue(readCharAt0(thresholdBytes)),
                        isUnsetAt2(thresholdBytes) ? MethaneThreshold.NOT_SET : MeasurementCodec.decodeGasValue(readCharAt2(thresholdBytes)),
                        createDifferential(isUnsetAt4(thresholdBytes) ? MethaneThreshold.NOT_SET : MeasurementCodec.decodeGasValue(readCharAt4(thresholdBytes)), thresholdBytes));
        }
        // Reached for any Measurement.Type without a case above, so adding a type needs a matching
        // case here.
        throw new IllegalStateException("Unknown threshold type");
    }

    /**
     * Mode and window come from the same record, so every differential built from one record
     * shares them; the value type T follows the decoder used for bytes 4-5.
     */
    private <T> Differential<T> createDifferential(T measurementDiff, byte[] thresholdBytes) {
        Differential.AverageCalculationMode averageCalculationMode = readAverageCalculationMode(thresholdBytes);
        int window = readWindowSize(thresholdBytes);
        return Differential.of(measurementDiff, averageCalculationMode, window);
    }

    /**
     * Six-byte records carry no mode byte and default to CONTINUOUS; eight-byte records read byte
     * 6.
     */
    @NonNull
    private Differential.AverageCalculationMode readAverageCalculationMode(byte[] thresholdBytes) {
        if (thresholdBytes.length < 8) {
            return Differential.AverageCalculationMode.CONTINUOUS;
        }
        // Byte 6 sits right after the three 16-bit slots.
        return toAverageCalculationMode(thresholdBytes[6]);
    }

    /**
     * Only 1 and 2 are accepted; any other byte, including 0, throws IllegalArgumentException and
     * aborts the whole parse.
     */
    private Differential.AverageCalculationMode toAverageCalculationMode(byte value) {
        switch (value) {
            case 1:
                return Differential.AverageCalculationMode.CONTINUOUS;
            case 2:
                return Differential.AverageCalculationMode.WINDOW;
            default:
                throw new IllegalArgumentException("Unknown average calculation mode: " + value);
        }
    }

    /**
     * Six-byte records default to a window of 1; eight-byte records return byte 7 as it is.
     */
    private int readWindowSize(byte[] thresholdBytes) {
        if (thresholdBytes.length < 8) {
            return 1;
        }
        // The window is read after the mode, so a bad mode byte throws before this line is
        // reached.
        return thresholdBytes[7];
    }

    /**
     * Compares only bytes 0 to 5, so in eight-byte records the mode and window bytes do not affect
     * the match.
     */
    private boolean isUnsetKey(byte[] thresholdBytes) {
        byte[] key = Arrays.copyOfRange(thresholdBytes, 0, 6);
        return Arrays.equals(key, new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
    }

    /**
     * The active pattern differs from the all-0xFF unset pattern only in bytes 2 and 3, so at most
     * one of the two tests can match.
     */
    private boolean isActiveKey(byte[] thresholdBytes) {
        byte[] key = Arrays.copyOfRange(thresholdBytes, 0, 6);
        return Arrays.equals(key, new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0, (byte) 1, (byte) 0xFF, (byte) 0xFF});
    }

    /**
     * The slot helpers pair a marker test with a read for bytes 0-1, 2-3 and 4-5. The marker needs
     * both bytes to be 0xFF, so 0xFF 0x00 is decoded as a value.
     */
    private char readCharAt0(byte[] thresholdBytes) {
        return combineChars(thresholdBytes[0], thresholdBytes[1]);
    }

    private boolean isUnsetAt0(byte[] thresholdBytes) {
        return thresholdBytes[0] == (byte) 0xFF && thresholdBytes[1] == (byte) 0xFF;
    }

    private char readCharAt2(byte[] thresholdBytes) {
        return combineChars(thresholdBytes[2], thresholdBytes[3]);
    }

    private boolean isUnsetAt2(byte[] thresholdBytes) {
        return thresholdBytes[2] == (byte) 0xFF && thresholdBytes[3] == (byte) 0xFF;
    }

    private char readCharAt4(byte[] thresholdBytes) {
        return combineChars(thresholdBytes[4], thresholdBytes[5]);
    }

    private boolean isUnsetAt4(byte[] thresholdBytes) {
        return thresholdBytes[4] == (byte) 0xFF && thresholdBytes[5] == (byte) 0xFF;
    }

    /**
     * Masks each byte to 0-255 before shifting, so sign extension cannot leak into the result:
     * 0x01 and 0x2C give 0x012C, which is 300.
     */
    private char combineChars(byte high, byte low) {
        return (char) (((high & 0xff) << 8) + (low & 0xff));
    }
}
