/*
 * Builds and writes a command 0x06 frame, holding four strings from the StringListResult, to the
 * data characteristic. Each string becomes a fixed block through AesUtils.keyFromString, and a
 * checksum tied to the device address is appended. For active contexts the frame then goes through
 * AesUtils, and the shared counter is advanced by the number of payload blocks sent.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class WriteStringListState extends BaseStateHandler<StringListResult> {
	private OnProgressCallback progressCallback;

	WriteStringListState(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, StringListResult, GattProvider> stateMachine, ConnectionEvent state, GattProvider provider) {
		progressCallback.onProgress(33);
		BluetoothGattCharacteristic c = getDataCharacteristic(provider.getGatt());
		StringListResult writeContext = stateMachine.getContext();
		// Active contexts use header 0xBB, others 0xAA, matching the 0x66/0x55 split that the read
		// handlers expect in replies.
		byte header = writeContext.isActive() ? (byte) 0xBB : (byte) 0xAA;
		byte[] messageHeader = new byte[]{header, 0x06};
		byte[] message = ByteUtils.concat(messageHeader, buildPayload(writeContext.getItems()));
		byte[] messageWithTicketAndChecksum = Checksum.appendChecksum(writeContext.getAddress(), message);
		if (writeContext.isActive()) {
			// The checksum is appended before the AES step, so it is covered by the encoded body
			// and not added afterwards.
			byte[] encodedBody = AesUtils.encryptBodyAfterHeader(messageWithTicketAndChecksum, writeContext.getCount(), writeContext.getName());
			c.setValue(encodedBody);
			// Advances the shared counter by the block count of the encoded frame, so the next
			// message starts from a later counter value.
			writeContext.add(AesUtils.payloadBlockCount(encodedBody));
		} else {
			c.setValue(messageWithTicketAndChecksum);
		}
		provider.getGatt().writeCharacteristic(c);
	}

	private byte[] buildPayload(List<String> items) {
		// Takes items 1 to 4 in order; a two-item list gives its two entries followed by two empty
		// strings.
		return ByteUtils.concat(AesUtils.keyFromString(getListItem(items, 1)),
				AesUtils.keyFromString(getListItem(items, 2)),
				AesUtils.keyFromString(getListItem(items, 3)),
				AesUtils.keyFromString(getListItem(items, 4)));
	}

	// listIndex is 1-based; missing or null entries become empty strings
	private String getListItem(List<String> values, int listIndex) {
		// Indices past the end of the list give an empty string instead of throwing.
		if (listIndex > values.size()) return "";
		String result = values.get(listIndex - 1);
		return result != null ? result : "";
	}
}
