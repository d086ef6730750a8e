/*
 * Reads a text reply from the config characteristic, validates it, stores the decoded string with
 * setText, then sends CLOSE_CONNECTION. Progress 66 is reported first. The characteristic is
 * looked up from the provider's BluetoothGatt through getConfigCharacteristic rather than taken
 * from a GattCharacteristicHolder. Any failed check throws, so setText and the event are skipped.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class StringResponseHandler extends BaseStateHandler<NamedCountContext> {
	private OnProgressCallback progressCallback;

	StringResponseHandler(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	private String parseStringResponse(NamedCountContext commandContext, byte[] response) {
		ResponseStatus.Status responseStatus = ResponseStatus.parseStatus(response[2]);
		ResponseStatus.checkStatus(responseStatus);
		// Only frames with 0x16 at byte 1 are examined. A frame starting with 0x66 is transformed
		// with the context count and name before its checksum is checked.
		if (response[1] == (byte) 0x16) {
			if (response[0] == (byte) 0x66) {
				response = AesUtils.encryptBodyAfterTrailer(response, commandContext.getCount(), commandContext.getName());
			}

			if (!Checksum.verifyChecksum(commandContext.getAddress(), response)) {
				throw new InvalidCrcException(HexUtils.toHexString(response));
			}

			// Expects 0x66 when the context is active and 0x55 otherwise; INVALID_PASSWORD becomes
			// InvalidPinException.
			byte requestId = commandContext.isActive() ? (byte) 0x66 : 0x55;
			if (responseStatus == ResponseStatus.Status.OK && response[0] == requestId) {
				// The text spans byte 3 up to, but excluding, the last two bytes; a 20-byte frame
				// yields bytes 3 to 17, 15 bytes.
				return MeasurementCodec.bytesToString(Arrays.copyOfRange(response, 3, response.length - 2));
			}
			if (responseStatus == ResponseStatus.Status.INVALID_PASSWORD) {
				throw new InvalidPinException();
			}
		}
		throw new InvalidResponseException(HexUtils.toHexString(response));
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, NamedCountContext, GattProvider> stateMachine, ConnectionEvent event, GattProvider gattProvider) {
		progressCallback.onProgress(66);
		BluetoothGattCharacteristic configCharacteristic = getConfigCharacteristic(gattProvider.getGatt());
		stateMachine.getContext().setText(parseStringResponse(stateMachine.getContext(), configCharacteristic.getValue()));
		stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
	}
}
