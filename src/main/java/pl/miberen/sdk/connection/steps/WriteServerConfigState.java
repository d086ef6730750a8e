/*
 * Checks the device's reply to a server-configuration write and closes the connection if the reply
 * is accepted. The reply must carry command 0x34 and pass the address checksum, after AesUtils for
 * frames starting with 0x66. It must also have an OK status and a header of 0x66 for active
 * contexts or 0x55 otherwise. A wrong PIN, rejected parameters and any other failure each raise
 * their own exception.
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

class WriteServerConfigState extends BaseStateHandler<ServerConfigRequest> {
	private OnProgressCallback progressCallback;

	WriteServerConfigState(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, ServerConfigRequest, GattProvider> stateMachine, ConnectionEvent state, GattProvider provider) {
		progressCallback.onProgress(66);
		BluetoothGattCharacteristic c = ((GattCharacteristicHolder) provider).getCharacteristic();
		// A thrown exception skips the next line, so CLOSE_CONNECTION is sent only after a reply
		// that passes every check.
		checkResponse(stateMachine.getContext(), c.getValue());
		stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, provider);
	}

	private void checkResponse(ServerConfigRequest serverContext, byte[] response) {
		ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
		ResponseStatus.checkStatus(status);
		if (isValidWriteServerConfigResponse(response)) {
			byte[] body = response;
			// 0x66 marks an encrypted frame
			if (response[0] == (byte) 0x66) {
				// The counter and name come from the context; this handler does not advance the
				// counter afterwards.
				body = AesUtils.encryptBodyAfterTrailer(response, serverContext.getCount(), serverContext.getName());
			}

			if (Checksum.verifyChecksum(serverContext.getAddress(), body)) {
				byte header = serverContext.isActive() ? (byte) 0x66 : (byte) 0x55;
				// Entered if the status is not OK or the header does not match. The status picks
				// the exception, so a bad header with an OK status ends in
				// InvalidResponseException.
				if (status != ResponseStatus.Status.OK || body[0] != header) {
					if (status == ResponseStatus.Status.INVALID_PASSWORD) {
						throw new InvalidPinException();
					} else if (status == ResponseStatus.Status.INVALID_PARAMETERS) {
						// INVALID_PARAMETERS means the device rejected the values that were sent.
						throw new InvalidInputException("Provided server config parameters are incorrect");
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

	private boolean isValidWriteServerConfigResponse(byte[] response) {
		// Command byte 0x34 identifies a reply to the server-configuration write.
		return response[1] == 0x34;
	}
}
