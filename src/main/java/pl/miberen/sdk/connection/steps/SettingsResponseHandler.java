/*
 * Validates the reply to a command marked by 0x06 at byte 1, reporting progress 66 first and
 * sending CLOSE_CONNECTION only if the reply passes. A frame starting with 0xAA is accepted with
 * no checksum or status check. A frame starting with 0x55 always ends in an exception:
 * InvalidCrcException, InvalidInputException for INVALID_PARAMETERS, otherwise
 * InvalidResponseException.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidInputException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class SettingsResponseHandler extends BaseStateHandler<StringParamCommand> {
	private OnProgressCallback progressCallback;

	SettingsResponseHandler(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	private void verifyResponse(String password, byte[] value) {
		if (value[0] == (byte) 0xAA && value[1] == (byte) 0x06) {
			return;
		}

		if (value[0] == (byte) 0x55 && value[1] == (byte) 0x06) {
			if (!Checksum.verifyChecksum(password, value)) {
				throw new InvalidCrcException(HexUtils.toHexString(value));
			}
			// parseStatus throws IllegalArgumentException for an unknown status byte before the
			// generic InvalidResponseException is reached.
			if (ResponseStatus.parseStatus(value[2]) == ResponseStatus.Status.INVALID_PARAMETERS) {
				throw new InvalidInputException("Invalid parameters were provided");
			}
		}
		throw new InvalidResponseException(HexUtils.toHexString(value));
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, StringParamCommand, GattProvider> stateMachine, ConnectionEvent event, GattProvider gattProvider) {
		progressCallback.onProgress(66);
		BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
		verifyResponse(stateMachine.getContext().getAddress(), characteristic.getValue());
		stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
	}
}
