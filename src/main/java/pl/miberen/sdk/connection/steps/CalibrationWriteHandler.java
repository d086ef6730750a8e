/*
 * State step that writes a sensor calibration command. It builds a header from the context's
 * period and channel, appends the sensor type code, eight calibration fields chosen by parameter
 * type and the encoded sensor id, then adds a checksum. When the device is active everything after
 * the header is encrypted, and the result is written to the config characteristic. Missing or
 * out-of-range values are sent as SdkConstants.ALL_ONES_MASK instead of failing.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.Nullable;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.calibration.AlphasenseA4CalibrationParameters;
import pl.miberen.sdk.api.connection.calibration.CalibrationData;
import pl.miberen.sdk.api.connection.calibration.CalibrationParameters;
import pl.miberen.sdk.api.connection.calibration.MeAirQuality5CalibrationParameters;
import pl.miberen.sdk.api.connection.calibration.NoiseLevelCalibrationParameters;
import pl.miberen.sdk.api.connection.calibration.SensorType;
import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;

class CalibrationWriteHandler extends BaseStateHandler<CalibrationContext> {
	private OnProgressCallback progressCallback;

	CalibrationWriteHandler(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, CalibrationContext, GattProvider> stateMachine, ConnectionEvent connectionEvent, GattProvider gattProvider) {
		progressCallback.onProgress(33);
		BluetoothGattCharacteristic configCharacteristic = getConfigCharacteristic(gattProvider.getGatt());
		CalibrationContext ctx = stateMachine.getContext();
		CalibrationData calibrationData = ctx.getCalibrationData();

		// Stored as two big-endian header bytes: 600 becomes 0x02 0x58, and bits above the low 16
		// are lost.
		int measurementPeriod = ctx.getMeasurementPeriod();
		// Only the low 8 bits reach the header, so 257 is sent as 1.
		int sensorChannel = ctx.getSensorChannel();

		SensorType sensorType = calibrationData.getSensorType();
		CalibrationParameters calibrationParameters = calibrationData.getCalibrationParameters();
		String sensorId = calibrationData.getSensorId();


		// start code (0xBB when encrypted, 0xAA otherwise), command code 63, period, channel
		byte[] header = new byte[]{
				ctx.isActive() ? (byte) -69 : (byte) -86,
				63,
				(byte) (measurementPeriod >> 8), (byte) (measurementPeriod & 0xff),
				(byte) (sensorChannel & 0xff)
		};
		byte[] sensorTypeEnc = MeasurementCodec.sensorTypeCode(sensorType);

		byte[] calibrationEnc = encodeCalibration(calibrationParameters, sensorType);

		byte[] sensorIdEncoded = MeasurementCodec.encodeString18(sensorId);

		// Concatenated in a fixed order: header, type code, calibration fields, sensor id.
		byte[] body = ByteUtils.concat(header,
				sensorTypeEnc,
				calibrationEnc,
				sensorIdEncoded
		);

		// The checksum is computed over the plaintext, keyed by the device address, and appended
		// before encryption.
		body = Checksum.appendChecksum(ctx.getAddress(), body);

		if(ctx.isActive()){
			// Header bytes stay unencrypted; the context's count and name feed the cipher.
			body = AesUtils.encryptBodyAfterHeader(body, ctx.getCount(), ctx.getName());
			// The encrypted payload's block count goes to the context's add after getCount was
			// used for this message.
			ctx.add(AesUtils.payloadBlockCount(body));
		}

		configCharacteristic.setValue(body);
		// Android only queues the write here; its outcome arrives later through the GATT callback.
		gattProvider.getGatt().writeCharacteristic(configCharacteristic);
	}

	private byte[] encodeCalibration(CalibrationParameters calibrationParameters, SensorType sensorType) {

		// Each branch yields eight fields, with unused slots filled by ALL_ONES_MASK.
		if (calibrationParameters instanceof AlphasenseA4CalibrationParameters) {
			AlphasenseA4CalibrationParameters params = (AlphasenseA4CalibrationParameters) calibrationParameters;
			return ByteUtils.concat(
					SdkConstants.ALL_ONES_MASK,
					encodeWorkingElectrodeCurrent(params.getWorkingElectrodeSensorZeroCurrent()),
					SdkConstants.ALL_ONES_MASK,
					encodeWorkingElectrodeCurrent(params.getAuxiliaryElectrodeSensorZeroCurrent()),
					SdkConstants.ALL_ONES_MASK,
					encodeSensorSensitivity(params.getSensorSensitivity()),
					SdkConstants.ALL_ONES_MASK,
					SdkConstants.ALL_ONES_MASK
			);
		} else if (calibrationParameters instanceof MeAirQuality5CalibrationParameters) {
			MeAirQuality5CalibrationParameters params = (MeAirQuality5CalibrationParameters) calibrationParameters;
			// Ammonia sensors encode both gas concentrations with encodeRange1To500, every other
			// type with encodeRange1000To10000.
			return ByteUtils.concat(
					encodeSensorResistance(params.getSensorResistanceInCleanAir()),
					encodeGasConcentration(params.getSensorResistanceInGasConcentration1()),
					sensorType == SensorType.ME_AIR_QUALITY_5_AMMONIA ? MeasurementCodec.encodeRange1To500(params.getGasConcentration1()) : MeasurementCodec.encodeRange1000To10000(params.getGasConcentration1()),
					encodeGasConcentration(params.getSensorResistanceInGasConcentration2()),
					sensorType == SensorType.ME_AIR_QUALITY_5_AMMONIA ? MeasurementCodec.encodeRange1To500(params.getGasConcentration2()) : MeasurementCodec.encodeRange1000To10000(params.getGasConcentration2()),
					SdkConstants.ALL_ONES_MASK,
					SdkConstants.ALL_ONES_MASK,
					SdkConstants.ALL_ONES_MASK
			);
		} else if (calibrationParameters instanceof NoiseLevelCalibrationParameters) {
			NoiseLevelCalibrationParameters params = (NoiseLevelCalibrationParameters) calibrationParameters;
			return ByteUtils.concat(
					MeasurementCodec.encodeRange20To130(params.getNoiseLevel1()),
					encodeVoltage(params.getVoltageLevel1()),
					MeasurementCodec.encodeRange20To130(params.getNoiseLevel2()),
					encodeVoltage(params.getVoltageLevel2()),
					SdkConstants.ALL_ONES_MASK,
					SdkConstants.ALL_ONES_MASK,
					SdkConstants.ALL_ONES_MASK,
					SdkConstants.ALL_ONES_MASK
			);
		} else {
			// Any other parameter type throws; StateMachine.handleEvent reports it and nothing is
			// written.
			throw new IllegalStateException("Unknown calibration parameters: " + calibrationParameters);
		}
	}

	@Nullable
	byte[] encodeWorkingElectrodeCurrent(@Nullable Integer i) {
		if (i == null) {
			return SdkConstants.ALL_ONES_MASK;
		}
		// The 32768 offset maps the accepted range -32768..32767 to 0..65535; e.g. -100 becomes
		// 32668, while 40000 becomes 72768 and is rejected.
		i += 32768;
		if (i < 0 || i > 65535) {
			return SdkConstants.ALL_ONES_MASK;
		}
		return MeasurementCodec.intToBytes(i);
	}

	@Nullable
	byte[] encodeSensorSensitivity(@Nullable Integer i) {
		if (i == null) {
			return SdkConstants.ALL_ONES_MASK;
		}
		i += 32768;
		// Same offset, but zero is also rejected: 0 becomes 32768 and is sent as the mask, while 5
		// becomes 32773.
		if (i < 0 || i == 32768 || i > 65535) {
			return SdkConstants.ALL_ONES_MASK;
		}
		return MeasurementCodec.intToBytes(i);
	}

	byte[] encodeSensorResistance(@Nullable Integer i) {
		if (i == null) {
			return SdkConstants.ALL_ONES_MASK;
		}
		// Accepts 10000 to 1500000 unchanged; 9999, for instance, is sent as the mask.
		if (i < 10000 || i > 1500000) {
			return SdkConstants.ALL_ONES_MASK;
		}
		return MeasurementCodec.intToBytes(i);
	}

	byte[] encodeGasConcentration(@Nullable Integer i) {
		if (i == null) {
			return SdkConstants.ALL_ONES_MASK;
		}
		// 16777215 is the largest unsigned 24-bit value; zero and negatives are rejected.
		if (i < 1 || i > 16777215) {
			return SdkConstants.ALL_ONES_MASK;
		}
		return MeasurementCodec.intToBytes(i);
	}

	byte[] encodeVoltage(@Nullable Integer i) {
		if (i == null) {
			return SdkConstants.ALL_ONES_MASK;
		}
		// Accepts 0 to 4095, the range of a 12-bit value.
		if (i < 0 || i > 4095) {
			return SdkConstants.ALL_ONES_MASK;
		}
		return MeasurementCodec.intToBytes(i);
	}
}
