/*
 * Checks the reply to a command marked by 0x2f at byte 1, then sends CLOSE_CONNECTION. It reports
 * progress 66 before reading the characteristic held by the provider. Every bad status, checksum
 * or request id throws, so the machine only advances on a valid reply.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class PasswordResponseHandler extends BaseStateHandler<PagedContext> {
	private OnProgressCallback progressCallback;

	PasswordResponseHandler(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	private void verifyResponse(PagedContext commandContext, byte[] value) {
		ResponseStatus.Status responseStatus = ResponseStatus.parseStatus(value[2]);
		ResponseStatus.checkStatus(responseStatus);
		if (value[1] == (byte) 0x2f) {
			if (value[0] == (byte) 0x66) {
				// A frame starting with 0x66 is passed through AesUtils with the context count and
				// name before the checksum is verified, so the checksum covers the transformed
				// bytes.
				value = AesUtils.encryptBodyAfterTrailer(value, commandContext.getCount(), commandContext.getName());
			}

			if (!Checksum.verifyChecksum(commandContext.getAddress(), value)) {
				throw new InvalidCrcException(HexUtils.toHexString(value));
			}

			// The expected first byte follows the context: 0x66 when active, 0x55 otherwise. An OK
			// status with the other id falls through to InvalidResponseException. INVALID_PASSWORD
			// becomes InvalidPinException.
			byte requestId = commandContext.isActive() ? (byte) 0x66 : 0x55;
			if (responseStatus == ResponseStatus.Status.OK && value[0] == requestId) {
				return;
			}
			if (responseStatus == ResponseStatus.Status.INVALID_PASSWORD) {
				throw new InvalidPinException();
			}
		}
		throw new InvalidResponseException(HexUtils.toHexString(value));
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, PagedContext, GattProvider> stateMachine, ConnectionEvent event, GattProvider gattProvider) {
		progressCallback.onProgress(66);
		BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
		verifyResponse(stateMachine.getContext(), characteristic.getValue());
		stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
	}
}
