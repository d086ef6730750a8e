/*
 * State step that reads an unencrypted text reply from the characteristic held by the
 * GattProvider, stores it as the context value and sends NEXT_STATE to move on. Progress is
 * reported as 40 on entry.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.connection.steps.ResponseStatus.Status;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class DeviceInfoHandler extends BaseStateHandler<NameableConfig> {
	private OnProgressCallback progressCallback;

	DeviceInfoHandler(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	private String parseString(byte[] bytes) {
		Status status = ResponseStatus.parseStatus(bytes[2]);
		ResponseStatus.checkStatus(status);
		// start code 85, command code 9, payload from byte 3
		if (bytes[0] == 85
				&& bytes[1] == 9
				&& status == Status.OK) {
			// Everything from index 3 to the end becomes the string; a reply with another start
			// code fails the test above and throws.
			byte[] value = Arrays.copyOfRange(bytes, 3, bytes.length);
			return HexUtils.bytesToString(value);
		} else {
			throw new InvalidResponseException(HexUtils.toHexString(bytes));
		}
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, NameableConfig, GattProvider> stateMachine, ConnectionEvent event, GattProvider gattProvider) {
		progressCallback.onProgress(40);
		// Needs a GattCharacteristicHolder provider; a parse failure throws before NEXT_STATE is
		// sent, and StateMachine reports it.
		BluetoothGattCharacteristic configCharacteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
		String deviceName = parseString(configCharacteristic.getValue());
		stateMachine.getContext().setValue(deviceName);
		stateMachine.handleEvent(ConnectionEvent.NEXT_STATE, gattProvider);
	}

}
