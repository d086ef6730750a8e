/*
 * Handles a firmware-string reply. It checks the status byte and the frame shape, then takes the
 * text between the three-byte header and the two trailing bytes. It appends that text, after a
 * space, to the value already held in the NameableConfig, then closes the connection.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;

import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ReadFirmwareStringState extends BaseStateHandler<NameableConfig> {
	private OnProgressCallback progressCallback;

	ReadFirmwareStringState(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, NameableConfig, GattProvider> stateMachine, ConnectionEvent state, GattProvider provider) {
		progressCallback.onProgress(80);
		BluetoothGattCharacteristic c = ((GattCharacteristicHolder) provider).getCharacteristic();
		String parsedVersion = parseStringResponse(c.getValue());
		NameableConfig context = stateMachine.getContext();
		String currentValue = context.getValue();
		// Appends rather than replaces, so the value set by an earlier step stays at the front, as
		// in "ID123 v2.1".
		context.setValue(currentValue + " " + parsedVersion);
		stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, provider);
	}

	private String parseStringResponse(byte[] response) {
		ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
		ResponseStatus.checkStatus(status);
		if (isValidFirmwareVersionResponse(response, status)) {
			// Bytes 3 up to length-2 are the text; a 10-byte frame gives indices 3 to 7, five
			// bytes.
			return HexUtils.bytesToString(Arrays.copyOfRange(response, 3, response.length - 2));
		} else {
			throw new InvalidResponseException(HexUtils.toHexString(response));
		}
	}

	private boolean isValidFirmwareVersionResponse(byte response[], ResponseStatus.Status status) {
		// Only plain frames are accepted here: header 0x55, command 0x0A and an OK status. No AES
		// or checksum step is applied.
		return response[0] == (byte) 0x55 && response[1] == 0x0A && status == ResponseStatus.Status.OK;
	}
}
