/*
 * Encodes one calibration request and writes it to the configuration characteristic as a step of
 * the connection state machine. handle reads channel, period, procedure and encryption state from
 * the CalibrationCommandData context. It builds a five-byte header, appends the sensor type code
 * and the parameter bytes chosen by the parameters' runtime class, then appends a checksum keyed
 * on the device address. For an active context the frame then goes through
 * AesUtils.encryptBodyAfterHeader with the context's count and name.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.calibration.AlphasenseA4CalibrationProcedureParameters;
import pl.miberen.sdk.api.connection.calibration.CalibrationProcedure;
import pl.miberen.sdk.api.connection.calibration.CalibrationProcedureParameters;
import pl.miberen.sdk.api.connection.calibration.MeAirQuality5CalibrationProcedureParameters;
import pl.miberen.sdk.api.connection.calibration.NoiseLevelCalibrationProcedureParameters;
import pl.miberen.sdk.api.connection.calibration.SensorType;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.exceptions.InvalidInputException;

class CalibrationCommandState extends BaseStateHandler<CalibrationCommandData> {

    private OnProgressCallback progressCallback;

    CalibrationCommandState(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }


    @Override
    public void handle(StateMachine<ConnectionEvent, CalibrationCommandData, GattProvider> machine, ConnectionEvent state, GattProvider gatt) {
        // Progress is reported before any encoding, so 33 is already out even when an unknown
        // parameter type makes the method throw below.
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt.getGatt());

        CalibrationCommandData commandData = machine.getContext();

        // The context's second value is sent as the channel and its first value as the period.
        int channel = commandData.getSecondValue();
        int period = commandData.getFirstValue();

        CalibrationProcedure procedure = commandData.getProcedure();
        SensorType sensorType = procedure.getSensorType();

        // Byte 0 is 0xBB for an active context and 0xAA otherwise, and byte 1 is the command 0x40.
        // The channel follows as two big-endian bytes and the period as one. Only the low 16 bits
        // of the channel and the low 8 bits of the period survive: channel 0x0102 with period 300
        // gives 01 02 2C, since 300 & 0xff is 44.
        byte[] header = {
                commandData.isActive() ? (byte) 0xBB : (byte) 0xAA,
                (byte) 0x40,
                (byte) ((channel & 0xff00) >> 8),
                (byte) (channel & 0xff),
                (byte) (period & 0xff),
        };

        byte[] type = MeasurementCodec.sensorTypeCode(sensorType);
        byte[] params = calibrationParamBytes(procedure.getCalibrationProcedureParameters(), sensorType);

        header = ByteUtils.concat(header, type, params);

        // The checksum is computed on the unencrypted frame, before the optional encryption step.
        byte[] commandBytes = Checksum.appendChecksum(commandData.getAddress(), header);

        if (commandData.isActive()) {
            // The counter then grows by the number of blocks in the encrypted frame, not by one as
            // in IntervalCommand or UuidConfigCommand.
            commandBytes = AesUtils.encryptBodyAfterHeader(commandBytes, commandData.getCount(), commandData.getName());
            commandData.add(AesUtils.payloadBlockCount(commandBytes));
        }

        characteristic.setValue(commandBytes);
        gatt.getGatt().writeCharacteristic(characteristic);
    }

    /**
     * Picks the encoding by runtime class, returning a type byte followed by value bytes. A null
     * argument, or any other class, fails every instanceof test and ends in InvalidInputException.
     */
    private byte[] calibrationParamBytes(CalibrationProcedureParameters calibrationProcedureParameters, SensorType sensorType) {
        if (calibrationProcedureParameters instanceof AlphasenseA4CalibrationProcedureParameters) {
            AlphasenseA4CalibrationProcedureParameters params = (AlphasenseA4CalibrationProcedureParameters) calibrationProcedureParameters;
            byte[] type = alphasenseTypeBytes(params.getCalibrationType());
            // Without an optional parameter the value is SdkConstants.ALL_ONES_MASK. The hydrogen
            // sulfide sensor gets the scaled encoding from hydrogenSulfideBytes. Every other
            // sensor sends Double.intValue, which drops the fraction, so 4.9 goes out as 4.
            byte[] value = params.getOptionalParameter() != null
                    ? (sensorType == SensorType.ALPHASENSE_A4_HYDROGEN_SULFIDE
                    ? hydrogenSulfideBytes(params.getOptionalParameter())
                    : MeasurementCodec.intToBytes(params.getOptionalParameter().intValue()))
                    : SdkConstants.ALL_ONES_MASK;
            return ByteUtils.concat(type, value);
        } else if (calibrationProcedureParameters instanceof MeAirQuality5CalibrationProcedureParameters) {
            MeAirQuality5CalibrationProcedureParameters params = (MeAirQuality5CalibrationProcedureParameters) calibrationProcedureParameters;
            byte[] type = meAirQualityTypeBytes(params.getCalibrationType());
            // Ammonia uses the 1 to 500 range encoder and every other sensor type the 1000 to
            // 10000 one. Unlike the Alphasense branch, a missing optional parameter is passed
            // straight to the encoder.
            byte[] value = sensorType == SensorType.ME_AIR_QUALITY_5_AMMONIA
                    ? MeasurementCodec.encodeRange1To500(params.getOptionalParameter())
                    : MeasurementCodec.encodeRange1000To10000(params.getOptionalParameter());
            return ByteUtils.concat(type, value);
        } else if (calibrationProcedureParameters instanceof NoiseLevelCalibrationProcedureParameters) {
            NoiseLevelCalibrationProcedureParameters params = (NoiseLevelCalibrationProcedureParameters) calibrationProcedureParameters;
            byte[] type = noiseLevelTypeBytes(params.getCalibrationType());
            byte[] value = MeasurementCodec.encodeRange20To130(params.getOptionalParameter());
            return ByteUtils.concat(type, value);
        } else {
            throw new InvalidInputException("Unknown calibration parameters: " + calibrationProcedureParameters);
        }
    }

    /**
     * A null type fails with NullPointerException at the switch, and any unlisted constant fails
     * with InvalidInputException.
     */
    private byte[] noiseLevelTypeBytes(NoiseLevelCalibrationProcedureParameters.CalibrationType calibrationType) {
        switch (calibrationType) {
            case NOISE_LEVEL_1:
                return new byte[]{0};
            case NOISE_LEVEL_2:
                return new byte[]{1};
            default:
                throw new InvalidInputException("Unknown noise level calibration type: " + calibrationType);
        }
    }

    /**
     * Type bytes run 0 to 2, clean air first; null and unlisted values fail as in
     * noiseLevelTypeBytes.
     */
    private byte[] meAirQualityTypeBytes(MeAirQuality5CalibrationProcedureParameters.CalibrationType calibrationType) {
        switch (calibrationType) {
            case IN_CLEAN_AIR:
                return new byte[]{0};
            case IN_GAS_CONCENTRATION_1:
                return new byte[]{1};
            case IN_GAS_CONCENTRATION_2:
                return new byte[]{2};
            default:
                throw new InvalidInputException("Unknown MeAirQuality5 calibration type: " + calibrationType);
        }
    }

    private byte[] alphasenseTypeBytes(AlphasenseA4CalibrationProcedureParameters.CalibrationType calibrationType) {
        switch (calibrationType) {
            case ELECTRONIC:
                return new byte[]{0};
            case SENSOR_SENSITIVITY:
                return new byte[]{1};
            default:
                throw new InvalidInputException("Unknown AlphasenseA4 calibration type: " + calibrationType);
        }
    }

    /**
     * Sends the value in hundredths. Inside 0.01 to 167772.15 it is rounded to two decimals,
     * multiplied by 100 and rounded to an int; 167772.15 times 100 is 16777215, the largest
     * unsigned 24-bit number. Anything outside that range, and NaN, which fails both comparisons,
     * becomes -1.
     */
    byte[] hydrogenSulfideBytes(Double value) {
        int intValue = value >= 0.01 && value <= 167772.15 ? (int) Math.round(MeasurementCodec.roundTo(value, 2) * 100) : -1;
        return MeasurementCodec.intToBytes(intValue);
    }
}
