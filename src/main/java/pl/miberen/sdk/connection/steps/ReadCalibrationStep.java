/*
 * Decodes the device's reply to a calibration read and stores the result on the shared
 * CalibrationContext. handle takes the characteristic value, and parseResponse checks the status,
 * the command byte, optional decryption, the checksum and the header. parseCalibrationData walks
 * the payload with a big-endian buffer, and parseCalibrationParameters picks a field layout by
 * sensor type, using the range helpers at the bottom, which turn out-of-range raw values into
 * null. buildCalibrationData wraps the parameters in the matching CalibrationData subtype, and
 * handle then moves the machine on with CLOSE_CONNECTION.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.calibration.AlphasenseA4CalibrationData;
import pl.miberen.sdk.api.connection.calibration.AlphasenseA4CalibrationParameters;
import pl.miberen.sdk.api.connection.calibration.CalibrationData;
import pl.miberen.sdk.api.connection.calibration.CalibrationParameters;
import pl.miberen.sdk.api.connection.calibration.MeAirQuality5CalibrationData;
import pl.miberen.sdk.api.connection.calibration.MeAirQuality5CalibrationParameters;
import pl.miberen.sdk.api.connection.calibration.NoiseLevelCalibrationData;
import pl.miberen.sdk.api.connection.calibration.NoiseLevelCalibrationParameters;
import pl.miberen.sdk.api.connection.calibration.SensorType;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ReadCalibrationStep extends BaseStateHandler<CalibrationContext> {
    /**
     * Receives the 66 percent mark at the start of every handle call.
     */
    private OnProgressCallback progressCallback;

    ReadCalibrationStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Returns parsed calibration only when the command byte is 0x3E, the checksum holds, and the
     * status is OK with the header expected for the session mode; every other case throws.
     */
    private CalibrationData parseResponse(CalibrationContext request, byte[] data) {
        // Byte 2 holds the status; a reply shorter than three bytes throws
        // ArrayIndexOutOfBoundsException before any other check.
        final ResponseStatus.Status status = ResponseStatus.parseStatus(data[2]);
        ResponseStatus.checkStatus(status);

        // Holds the raw reply unless it gets decrypted below; when decryption runs, the checksum,
        // the header test and the error text all use the decrypted bytes.
        byte[] dataWithChecksum = data;
        // Only a reply whose command byte is 0x3E is examined further; any other value goes
        // straight to InvalidResponseException carrying the raw bytes.
        if ((int) data[1] == 0x3E) {
            // Header 0x66 marks an encrypted reply, which is turned back into plaintext with the
            // context's current count and name.
            if (data[0] == (byte) 0x66) {
                // need to decrypt
                dataWithChecksum = AesUtils.encryptBodyAfterTrailer(data, request.getCount(), request.getName());
            }
            // The checksum is bound to the device address, so a reply that fails it against this
            // context's address ends in InvalidCrcException.
            if (!Checksum.verifyChecksum(request.getAddress(), dataWithChecksum)) {
                throw new InvalidCrcException(HexUtils.toHexString(dataWithChecksum));
            }
            // The header must match the session mode: 0x66 when the context is active, 0x55
            // otherwise. For example, an encrypted 0x66 reply on an inactive context passes
            // decryption and the checksum but fails here, and unless its status is
            // INVALID_PASSWORD it ends in InvalidResponseException.
            if (status == ResponseStatus.Status.OK
                    && dataWithChecksum[0] == (request.isActive() ? (byte) 0x66 : (byte) 0x55)) {
                return parseCalibrationData(dataWithChecksum);
            } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                // An INVALID_PASSWORD status is reported as a wrong PIN whatever the header byte
                // is.
                throw new InvalidPinException();
            }
        }
        // Reached for a wrong command byte, for a status other than OK or INVALID_PASSWORD, or for
        // an OK status with the wrong header.
        throw new InvalidResponseException(HexUtils.toHexString(dataWithChecksum));
    }

    /**
     * Reads the payload at fixed offsets: byte 3 is the last calibration status, bytes 4 to 7 are
     * the sensor type as a big-endian int, and the sensor parameters start at byte 8.
     */
    private CalibrationData parseCalibrationData(final byte[] data) {
        // Position 3 skips the header, command and status bytes that parseResponse already
        // checked. The cast to Buffer binds the position call to the Buffer signature, which
        // avoids method-resolution errors on runtimes older than Java 9.
        final ByteBuffer bf = MeasurementCodec.wrapBuffer(data, ByteOrder.BIG_ENDIAN);
        ((Buffer) bf).position(3);
        final CalibrationData.LastCalibrationStatus calibrationStatus = parseLastCalibrationStatus((byte) bf.get());
        final SensorType sensorType = parseSensorType(bf.getInt());
        // Consumes 24 bytes for the Alphasense A4 sensors, 20 for the two MeAirQuality5 sensors
        // and 16 for noise level, leaving the buffer at byte 32, 28 or 24.
        final CalibrationParameters calibrationParameters = parseCalibrationParameters(sensorType, bf);
        // The serial number comes from absolute bytes 40 to 57, wherever the parameter parsing
        // stopped. Arrays.copyOfRange pads with zeros when the reply is shorter than 58 bytes and
        // throws when it is shorter than 40.
        final String serialNumber = MeasurementCodec.bytesToString(Arrays.copyOfRange(data, 40, 40 + 18));

        return buildCalibrationData(sensorType, calibrationStatus, calibrationParameters, serialNumber);
    }

    /**
     * Chooses the CalibrationData subtype from the runtime type of the parameters and passes the
     * sensor type through unchanged, so both MeAirQuality5 sensors produce
     * MeAirQuality5CalibrationData.
     */
    private CalibrationData buildCalibrationData(SensorType sensorType,
                                                 CalibrationData.LastCalibrationStatus calibrationStatus,
                                                 CalibrationParameters calibrationParameters,
                                                 String serialNumber) {
        if (calibrationParameters instanceof AlphasenseA4CalibrationParameters) {
            return AlphasenseA4CalibrationData.of(sensorType, calibrationStatus,
                    (AlphasenseA4CalibrationParameters) calibrationParameters, serialNumber);
        } else if (calibrationParameters instanceof MeAirQuality5CalibrationParameters) {
            return MeAirQuality5CalibrationData.of(sensorType, calibrationStatus,
                    (MeAirQuality5CalibrationParameters) calibrationParameters, serialNumber);
        } else if (calibrationParameters instanceof NoiseLevelCalibrationParameters) {
            return NoiseLevelCalibrationData.of(sensorType, calibrationStatus,
                    (NoiseLevelCalibrationParameters) calibrationParameters, serialNumber);
        }
        // Not reached with parameters from parseCalibrationParameters, which returns only the
        // three types tested above.
        throw new IllegalStateException("Unknown calibration parameters: " + calibrationParameters);
    }

    /**
     * Reads one sensor's fields in wire order. Each local class constructor pulls its ints from bf
     * in assignment order, so reordering those assignments changes which bytes land in which
     * field.
     */
    @NonNull
    private CalibrationParameters parseCalibrationParameters(SensorType sensorType, ByteBuffer bf) {
        // Has a case for every value parseSensorType can return; any other SensorType falls out of
        // the switch to the exception at the end.
        switch (sensorType) {
            case ALPHASENSE_A4_CARBON_MONOXIDE:
            case ALPHASENSE_A4_NITROGEN_DIOXIDE:
            case ALPHASENSE_A4_HYDROGEN_SULFIDE:
                // The three Alphasense A4 gases share one layout of six ints; the first, third and
                // fifth are discarded, and only the second, fourth and sixth are kept.
                final class AlphasenseA4ParamSet {
                    @Nullable
                    private final Integer t0;
                    @Nullable
                    private final Integer t1;
                    @Nullable
                    private final Integer t2;

                    private AlphasenseA4ParamSet() {
                        bf.getInt(); // skip unused value
                        t0 = parseRangeInteger(bf.getInt());
                        bf.getInt(); // skip unused value
                        t1 = parseRangeInteger(bf.getInt());
                        bf.getInt(); // skip unused value
                        // Unlike t0 and t1, t2 treats the raw value 0x8000, which would map to
                        // zero, as absent.
                        t2 = parseOptionalInteger(bf.getInt());
                    }
                }
                AlphasenseA4ParamSet paramSet1 = new AlphasenseA4ParamSet();
                return new AlphasenseA4CalibrationParameters(paramSet1.t0, paramSet1.t1, paramSet1.t2);
            case ME_AIR_QUALITY_5_AMMONIA:
                // Ammonia layout of five ints in the order pressure, count, concentration, count,
                // concentration, with concentrations accepted from 1.00 to 500.00.
                final class MeAirQuality5ParamSet {
                    @Nullable
                    private final Integer r0not_bd;
                    @Nullable
                    private final Integer w0b_cnt;
                    @Nullable
                    private final Double w0b_gas;
                    @Nullable
                    private final Integer w0bd_cnt;
                    @Nullable
                    private final Double w0bd_gas;

                    private MeAirQuality5ParamSet() {
                        r0not_bd = parsePressureInteger(bf.getInt());
                        w0b_cnt = parseCountInteger(bf.getInt());
                        w0b_gas = parseConcentrationDouble(bf.getInt());
                        w0bd_cnt = parseCountInteger(bf.getInt());
                        w0bd_gas = parseConcentrationDouble(bf.getInt());
                    }
                }
                MeAirQuality5ParamSet paramSet2 = new MeAirQuality5ParamSet();
                return new MeAirQuality5CalibrationParameters(paramSet2.r0not_bd, paramSet2.w0b_cnt, paramSet2.w0b_gas,
                        paramSet2.w0bd_cnt, paramSet2.w0bd_gas);
            case ME_AIR_QUALITY_5_METHANE:
                // Methane uses the same five-field layout, but its concentrations go through
                // parseLargeConcentrationDouble, so accepted values run from 1000.00 to 10000.00.
                final class MeAirQuality5ParamSet2 {
                    @Nullable
                    private final Integer r0not_bd;
                    @Nullable
                    private final Integer w0b_cnt;
                    @Nullable
                    private final Double w0b_gas;
                    @Nullable
                    private final Integer w0bd_cnt;
                    @Nullable
                    private final Double w0bd_gas;

                    private MeAirQuality5ParamSet2() {
                        r0not_bd = parsePressureInteger(bf.getInt());
                        w0b_cnt = parseCountInteger(bf.getInt());
                        w0b_gas = parseLargeConcentrationDouble(bf.getInt());
                        w0bd_cnt = parseCountInteger(bf.getInt());
                        w0bd_gas = parseLargeConcentrationDouble(bf.getInt());
                    }
                }
                MeAirQuality5ParamSet2 paramSet3 = new MeAirQuality5ParamSet2();
                return new MeAirQuality5CalibrationParameters(paramSet3.r0not_bd, paramSet3.w0b_cnt, paramSet3.w0b_gas,
                        paramSet3.w0bd_cnt, paramSet3.w0bd_gas);
            case NOISE_LEVEL:
                // Noise-level layout of four ints, each a temperature in tenths followed by a
                // duration, first for the low value and then for the warm value.
                final class NoiseLevelParamSet {
                    @Nullable
                    private final Double low_A;
                    @Nullable
                    private final Integer timeHourLow_A;
                    @Nullable
                    private final Double warm_A;
                    @Nullable
                    private final Integer timeHourWarm_A;

                    private NoiseLevelParamSet() {
                        this.low_A = parseTemperatureDouble(bf.getInt());
                        this.timeHourLow_A = parseDurationInteger(bf.getInt());
                        this.warm_A = parseTemperatureDouble(bf.getInt());
                        this.timeHourWarm_A = parseDurationInteger(bf.getInt());
                    }
                }
                NoiseLevelParamSet paramSet4 = new NoiseLevelParamSet();
                return new NoiseLevelCalibrationParameters(paramSet4.low_A, paramSet4.timeHourLow_A, paramSet4.warm_A,
                        paramSet4.timeHourWarm_A);
        }
        throw new IllegalStateException("Not supported sensor type: " + sensorType);
    }

    /**
     * Maps byte 3 of the payload; any value other than 0, 1 or 2 aborts parsing with
     * IllegalStateException.
     */
    private CalibrationData.LastCalibrationStatus parseLastCalibrationStatus(byte b) {
        switch (b) {
            case 0:
                return CalibrationData.LastCalibrationStatus.NOT_CALIBRATED;
            case 1:
                return CalibrationData.LastCalibrationStatus.CALIBRATION_OK;
            case 2:
                return CalibrationData.LastCalibrationStatus.CALIBRATION_FAILED;
        }
        throw new IllegalStateException("Unknown last calibration status: " + b);
    }

    /**
     * Maps the big-endian int at bytes 4 to 7. Only 25 to 27 and 34 to 36 are known, so an unknown
     * code aborts parsing before any parameters are read.
     */
    private SensorType parseSensorType(int i) {
        switch (i) {
            case 25:
                return SensorType.ALPHASENSE_A4_CARBON_MONOXIDE;
            case 26:
                return SensorType.ALPHASENSE_A4_NITROGEN_DIOXIDE;
            case 27:
                return SensorType.ALPHASENSE_A4_HYDROGEN_SULFIDE;
            case 34:
                return SensorType.ME_AIR_QUALITY_5_AMMONIA;
            case 35:
                return SensorType.ME_AIR_QUALITY_5_METHANE;
            case 36:
                return SensorType.NOISE_LEVEL;
        }
        throw new IllegalStateException("Unknown sensor type: " + i);
    }

    /**
     * Runs on the read response: reports progress, parses the characteristic value, stores the
     * result on the context and fires CLOSE_CONNECTION. An exception from parsing leaves the
     * context without calibration data and skips the event.
     */
    @Override
    public void handle(StateMachine<ConnectionEvent, CalibrationContext, GattProvider> stateMachine,
                        ConnectionEvent event,
                        GattProvider state) {
        progressCallback.onProgress(66);
        // The provider passed in must be a GattCharacteristicHolder, or this cast throws
        // ClassCastException.
        final GattCharacteristicHolder holder = (GattCharacteristicHolder) state;
        final BluetoothGattCharacteristic characteristic = holder.getCharacteristic();

        final byte[] data = characteristic.getValue();
        final CalibrationContext request = stateMachine.getContext();
        final CalibrationData calibrationData = parseResponse(request, data);
        request.setCalibrationData(calibrationData);

        // Fired only after the result is stored, so whatever handles CLOSE_CONNECTION can already
        // find it on the context.
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, state);
    }

    /**
     * Accepts 0 to 65535 and re-centres it on zero by subtracting 32768: 32768 becomes 0, 33000
     * becomes 232, and 0 becomes -32768. Anything outside that range, including ints with the top
     * bit set, becomes null.
     */
    @Nullable
    Integer parseRangeInteger(final int rawValue) {
        return rawValue >= 0 && rawValue <= 0xFFFF ? rawValue - 32768 : null;
    }

    /**
     * Works like parseRangeInteger but also returns null for 0x8000 (32768), so this helper never
     * returns zero.
     */
    @Nullable
    Integer parseOptionalInteger(final int rawValue) {
        return rawValue >= 0 && rawValue != 0x8000 && rawValue <= 0xFFFF ? rawValue - 32768 : null;
    }

    /**
     * Accepts 100 to 50000 hundredths: 12345 becomes 123.45, and 99 becomes null.
     */
    @Nullable
    Double parseConcentrationDouble(final int rawValue) {
        return rawValue >= 100 && rawValue <= 50000 ? MeasurementCodec.roundTo(rawValue * 0.01, 2) : null;
    }

    /**
     * Accepts 100000 to 1000000 hundredths: 250000 becomes 2500.0, and 99999 becomes null.
     */
    @Nullable
    Double parseLargeConcentrationDouble(int rawValue) {
        return rawValue >= 100_000 && rawValue <= 1_000_000 ? MeasurementCodec.roundTo(rawValue * 0.01, 2) : null;
    }

    /**
     * Passes 10000 to 1500000 through unscaled; anything else becomes null.
     */
    @Nullable
    Integer parsePressureInteger(final int rawValue) {
        return rawValue >= 10_000 && rawValue <= 1_500_000 ? rawValue : null;
    }

    /**
     * Accepts 1 to 0xFFFFFF (16777215) unscaled, so a zero count reads as absent.
     */
    @Nullable
    Integer parseCountInteger(final int rawValue) {
        return rawValue >= 1 && rawValue <= 0xFF_FFFF ? rawValue : null;
    }

    /**
     * Accepts 200 to 1300 tenths, giving 20.0 to 130.0; for example, 255 becomes 25.5.
     */
    @Nullable
    Double parseTemperatureDouble(int rawValue) {
        return rawValue >= 200 && rawValue <= 1300 ? MeasurementCodec.roundTo(rawValue * 0.1, 1) : null;
    }

    /**
     * Accepts 0 to 0xFFF (4095) unscaled; anything else becomes null.
     */
    @Nullable
    Integer parseDurationInteger(final int rawValue) {
        return rawValue >= 0 && rawValue <= 0xFFF ? rawValue : null;
    }
}
