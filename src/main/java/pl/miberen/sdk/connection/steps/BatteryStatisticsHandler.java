/*
 * State step that reads the battery statistics reply from the characteristic held by the
 * GattProvider. It checks status, command code, checksum and start code, decodes fixed-offset
 * fields into BatteryStatistics stored on the context, then sends CLOSE_CONNECTION to the same
 * machine. Progress is reported as 66 on entry.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

import pl.miberen.sdk.api.connection.BatteryStatistics;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.connection.steps.ResponseStatus.Status;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class BatteryStatisticsHandler extends BaseStateHandler<BatteryInfo> {
	private OnProgressCallback progressCallback;

	BatteryStatisticsHandler(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	private BatteryStatistics parseBatteryStatistics(BatteryInfo batteryInfo, byte[] bytes) {
		Status status = ResponseStatus.parseStatus(bytes[2]);
		ResponseStatus.checkStatus(status);
		// byte 1 is the command code, byte 0 the start code (102 when encrypted, 85 otherwise)
		if (bytes[1] == 60) {
			if (bytes[0] == 102) {
				bytes = AesUtils.encryptBodyAfterTrailer(bytes, batteryInfo.getCount(), batteryInfo.getName()); //decrypt body
			}
			// The checksum is verified after the optional decryption, keyed by the device address.
			if (!Checksum.verifyChecksum(batteryInfo.getAddress(), bytes)) {
				throw new InvalidCrcException(HexUtils.toHexString(bytes));
			}
			// An inactive device must answer with start code 85 and an active one with 102; a
			// mismatch falls through to InvalidResponseException.
			int expectedStartCode = !batteryInfo.isActive() ? 85 : 102;

			if (status == Status.OK && bytes[0] == expectedStartCode) {
				return readBatteryStatistics(bytes);
			}
			if (status == Status.INVALID_PASSWORD) {
				throw new InvalidPinException();
			}
		}
		// Reached for any command code other than 60 and for any status or start-code mismatch not
		// handled above.
		throw new InvalidResponseException(HexUtils.toHexString(bytes));
	}

	private BatteryStatistics readBatteryStatistics(byte[] bytes) {
		ByteBuffer byteBuffer = MeasurementCodec.wrapBuffer(bytes, ByteOrder.BIG_ENDIAN);
		((Buffer) byteBuffer).position(3);
		BatteryStatistics.BatteryStatus batteryStatus = toBatteryStatus(byteBuffer.get());
		int rssi = MeasurementCodec.signExtendChar(byteBuffer.getChar());
		// get() returns a signed byte, so a raw 0xF6 yields -10; the same holds for the reset
		// count, voltage and threshold below.
		int txPower = byteBuffer.get();
		Integer e2ePacketLossRate = parseOptionalValue(byteBuffer.getChar());
		int numberOfReseters = byteBuffer.get();
		Date lastResetTimestamp = MeasurementCodec.secondsToDate(byteBuffer.getInt());
		int lastBatteryVoltage = byteBuffer.get();
		int calibratedLowVoltageThreshold = byteBuffer.get();
		return new BatteryStatistics(batteryStatus, rssi, txPower, e2ePacketLossRate, numberOfReseters,
				lastResetTimestamp, lastBatteryVoltage, calibratedLowVoltageThreshold);
	}

	private BatteryStatistics.BatteryStatus toBatteryStatus(byte value) {
		// Only a raw 0 means DISCHARGED; any other value counts as OK.
		return value == 0 ? BatteryStatistics.BatteryStatus.DISCHARGED : BatteryStatistics.BatteryStatus.OK;
	}

	@Nullable
	private Integer parseOptionalValue(char unsigned16LittleEndian) {
		// 0xFFFF means no value and maps to null.
		if (unsigned16LittleEndian == 0xFFFF) {
			return null;
		}
		return MeasurementCodec.signExtendChar(unsigned16LittleEndian);
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, BatteryInfo, GattProvider> stateMachine, ConnectionEvent event, GattProvider gattProvider) {
		progressCallback.onProgress(66);
		// The provider must be a GattCharacteristicHolder, or the cast throws ClassCastException.
		BluetoothGattCharacteristic configCharacteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
		BatteryInfo ctx = stateMachine.getContext();
		// A parse exception escapes to StateMachine.handleEvent, which reports it, and
		// CLOSE_CONNECTION is then never sent.
		ctx.setStatistics(parseBatteryStatistics(ctx, configCharacteristic.getValue()));
		stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
	}

}
