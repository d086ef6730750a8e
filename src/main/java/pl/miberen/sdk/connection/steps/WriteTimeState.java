/*
 * Writes a count and a day-based date from the DateCountEntity to the configuration
 * characteristic. They go as an unencrypted command 0x0C frame with an address checksum appended.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Date;

import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.DateHelper;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class WriteTimeState extends BaseStateHandler<DateCountEntity> {
	private OnProgressCallback progressCallback;

	WriteTimeState(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, DateCountEntity, GattProvider> stateMachine, ConnectionEvent state, GattProvider provider) {
		progressCallback.onProgress(33);
		BluetoothGattCharacteristic c = getConfigCharacteristic(provider.getGatt());
		int count = stateMachine.getContext().getCount();
		// The date is sent as a day count from SdkConstants.EPOCH, as computed by
		// DateHelper.daysBetween.
		int dateDays = encodeDate(stateMachine.getContext().getDate());
		// command 0x0C: 24-bit count followed by 16-bit date value
		byte[] data = {
			(byte) 0xAA,
			(byte) 0x0C,
			(byte) ((count & 0xFF0000) >> 16),
			(byte) ((count & 0xFF00) >> 8),
			(byte) (count & 0xFF),
			(byte) ((dateDays & 0xFF00) >> 8),
			(byte) (dateDays & 0xFF)
		};
		// The frame packs the count into three big-endian bytes and the days into two, so higher
		// bits are dropped. A count of 70000 (0x011170) becomes 0x01 0x11 0x70, and 500 days
		// (0x01F4) becomes 0x01 0xF4.
		c.setValue(Checksum.appendChecksum(stateMachine.getContext().getAddress(), data));
		provider.getGatt().writeCharacteristic(c);
	}

	private int encodeDate(Date date) {
		return DateHelper.daysBetween(SdkConstants.EPOCH, date);
	}
}
