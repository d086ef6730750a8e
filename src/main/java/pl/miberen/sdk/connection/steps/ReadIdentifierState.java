/*
 * Reads the identifier reply from the configuration characteristic, validates it and stores its
 * text in the NameableConfig. It then fires NEXT_STATE, so the machine continues instead of
 * closing. A frame starting with 0x66 is passed through AesUtils with the context's counter and
 * name, and the counter is then advanced. The checksum is verified against the device address, and
 * the header byte must match whether the context is active.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ReadIdentifierState extends BaseStateHandler<NameableConfig> {
	private OnProgressCallback progressCallback;

	ReadIdentifierState(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, NameableConfig, GattProvider> stateMachine, ConnectionEvent state, GattProvider provider) {
		progressCallback.onProgress(40);
		// Takes the characteristic from getConfigCharacteristic on the GATT instead of casting the
		// provider to a characteristic holder.
		BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());
		NameableConfig readIdentifierContext = stateMachine.getContext();
		readIdentifierContext.setValue(parseStringResponse(readIdentifierContext, characteristic.getValue()));
		// NEXT_STATE rather than CLOSE_CONNECTION lets a later state in the same session run, with
		// the value already set.
		stateMachine.handleEvent(ConnectionEvent.NEXT_STATE, provider);
	}

	private String parseStringResponse(NameableConfig readStringContext, byte[] response) {
		ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
		ResponseStatus.checkStatus(status);
		if (isValidIdResponse(response)) {
			byte[] body = parseMeasurements(readStringContext, response, status);
			// Strips the three-byte header and the two trailing bytes; a 12-byte body gives bytes
			// 3 to 9, seven characters.
			return HexUtils.bytesToString(Arrays.copyOfRange(body, 3, body.length - 2));
		} else {
			throw new InvalidResponseException(HexUtils.toHexString(response));
		}
	}

	private boolean isValidIdResponse(byte response[]) {
		return response[1] == 0x09;
	}

	private byte[] parseMeasurements(NameableConfig readStringContext, byte[] response, ResponseStatus.Status status) {
		byte[] body = response;
		// 0x66 marks an encrypted frame
		if (response[0] == (byte) 0x66) {
			body = AesUtils.encryptBodyAfterTrailer(response, readStringContext.getCount(), readStringContext.getName());
			// The counter is incremented only for a frame that went through AesUtils, so plain
			// frames leave it unchanged.
			readStringContext.increment();
		}
		if (Checksum.verifyChecksum(readStringContext.getAddress(), body)) {
			// Active contexts must answer with 0x66 and others with 0x55. A header mismatch or a
			// non-OK status is rejected even when the checksum passes.
			byte header = readStringContext.isActive() ? (byte) 0x66 : (byte) 0x55;
			if (status == ResponseStatus.Status.OK && body[0] == header) {
				return body;
			} else {
				throw new InvalidResponseException(HexUtils.toHexString(body));
			}
		} else {
			throw new InvalidCrcException(HexUtils.toHexString(body));
		}
	}
}
