/*
 * Checks the device's reply to a binary-sensor write on a slot and closes the connection if the
 * reply is accepted; nothing is stored in the context. The reply must carry command 0x3A and pass
 * the address checksum, after AesUtils for frames starting with 0x66. It must also have an OK
 * status and a header matching whether the context is active. Failing statuses map to distinct
 * exceptions, so callers can tell a wrong PIN from an empty slot.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidInputException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class WriteBinarySensorState extends BaseStateHandler<WriteSlotContext> {
	private OnProgressCallback progressCallback;

	WriteBinarySensorState(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, WriteSlotContext, GattProvider> stateMachine, ConnectionEvent state, GattProvider provider) {
		progressCallback.onProgress(66);
		WriteSlotContext writeSlotContext = stateMachine.getContext();
		BluetoothGattCharacteristic c = ((GattCharacteristicHolder) provider).getCharacteristic();
		// Any failure throws before the next line, so CLOSE_CONNECTION is sent only for an
		// accepted reply.
		checkResponse(writeSlotContext, c.getValue());
		stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, provider);
	}

	private void checkResponse(WriteSlotContext writeSlotContext, byte[] response) {
		ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
		ResponseStatus.checkStatus(status);
		if (isValidWriteBinarySensorResponse(response)) {
			byte[] body = response;
			// 0x66 marks an encrypted frame
			if (response[0] == (byte) 0x66) {
				// Only frames starting with 0x66 go through AesUtils; unlike ReadIdentifierState,
				// this handler does not advance the counter.
				body = AesUtils.encryptBodyAfterTrailer(response, writeSlotContext.getCount(), writeSlotContext.getName());
			}

			if (Checksum.verifyChecksum(writeSlotContext.getAddress(), body)) {
				byte header = writeSlotContext.isActive() ? (byte) 0x66 : (byte) 0x55;
				// Runs when either check fails. The status decides which exception is thrown, and
				// a wrong header with an OK status falls to InvalidResponseException.
				if (status != ResponseStatus.Status.OK || body[0] != header) {
					if (status == ResponseStatus.Status.INVALID_PASSWORD) {
						throw new InvalidPinException();
					} else if (status == ResponseStatus.Status.INVALID_PARAMETERS) {
						// INVALID_PARAMETERS here means the requested slot holds no binary sensor.
						throw new InvalidInputException("There is no binary sensor on given slot");
					} else {
						throw new InvalidResponseException(HexUtils.toHexString(body));
					}
				}
			} else {
				throw new InvalidCrcException(HexUtils.toHexString(body));
			}
		} else {
			throw new InvalidResponseException(HexUtils.toHexString(response));
		}
	}

	private boolean isValidWriteBinarySensorResponse(byte[] response) {
		return response[1] == 0x3A;
	}
}
