/*
 * Parses the device's server-configuration reply into a ServerConfiguration stored on the
 * NbIotContext, then closes the connection. The expected command byte and the field layout depend
 * on whether the context reports version 5 or later. Older layouts carry a 4-byte IP address;
 * newer ones carry a 32-byte address string. A frame starting with 0x66 is run through AesUtils
 * with the context's counter and name before the checksum is checked against the device address.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.ServerConfiguration;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ReadServerConfigState extends BaseStateHandler<NbIotContext> {
	private OnProgressCallback progressCallback;

	ReadServerConfigState(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, NbIotContext, GattProvider> stateMachine, ConnectionEvent state, GattProvider provider) {
		progressCallback.onProgress(66);
		BluetoothGattCharacteristic c = ((GattCharacteristicHolder) provider).getCharacteristic();
		NbIotContext context = stateMachine.getContext();
		context.setServerConfiguration(parseResponse(context, c.getValue()));
		stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, provider);
	}

	private ServerConfiguration parseResponse(NbIotContext serverConfigContext, byte[] response) {
		ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
		ResponseStatus.checkStatus(status);
		// The command byte is checked on the raw response before any AES step, so the expected
		// code is chosen from the version first.
		if (isValidReadServerConfigResponse(serverConfigContext, response)) {
			byte[] body = response;
			// 0x66 marks an encrypted frame
			if (response[0] == (byte) 0x66) {
				body = AesUtils.encryptBodyAfterTrailer(body, serverConfigContext.getCount(), serverConfigContext.getName());
			}
			if (Checksum.verifyChecksum(serverConfigContext.getAddress(), body)) {
				byte header = serverConfigContext.isActive() ? (byte) 0x66 : (byte) 0x55;
				if (status == ResponseStatus.Status.OK && body[0] == header) {
					// Both layouts keep header, command and status in bytes 0 to 2, with fields
					// starting at offset 3.
					return serverConfigContext.isAtLeastVersion5() ? parseServerConfigV2(body) : parseServerConfigV1(body);
				} else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
					// INVALID_PASSWORD is reported as a PIN error; any other status or header
					// mismatch ends in InvalidResponseException.
					throw new InvalidPinException();
				} else {
					throw new InvalidResponseException(HexUtils.toHexString(body));
				}
			} else {
				throw new InvalidCrcException(HexUtils.toHexString(body));
			}
		} else {
			throw new InvalidResponseException(HexUtils.toHexString(response));
		}
	}

	private ServerConfiguration parseServerConfigV1(byte[] data) {
		ByteBuffer inputBuffer = MeasurementCodec.wrapBuffer(data, ByteOrder.BIG_ENDIAN);
		// Big-endian int at bytes 3 to 6, turned into the IP address string.
		int ipAddressInt = inputBuffer.getInt(3);
		String ipAddressString = MeasurementCodec.ipToString(ipAddressInt);
		// Bytes 7 and 8 form an unsigned 16-bit big-endian interval; 0x01 0x2C gives 300.
		char transmissionInterval = inputBuffer.getChar(7);
		MeasurementCodec.charToInt(transmissionInterval);
		// Byte 9 selects the cloud backend through decodeCloud.
		byte cloudAddress = inputBuffer.get(9);
		ServerConfiguration.Cloud cloudBackend = MeasurementCodec.decodeCloud(cloudAddress);
		return new ServerConfiguration(ipAddressString, transmissionInterval, cloudBackend);
	}

	private ServerConfiguration parseServerConfigV2(byte[] data) {
		// Bytes 3 to 34, 32 bytes in all, hold the address text.
		byte[] addressBytes = Arrays.copyOfRange(data, 3, 35);
		ByteBuffer inputBuffer = MeasurementCodec.wrapBuffer(data, ByteOrder.BIG_ENDIAN);
		String cloudAddress = MeasurementCodec.bytesToString(addressBytes);
		// Interval at bytes 35 and 36, cloud byte at 37, so these absolute reads need a frame of
		// at least 38 bytes or ByteBuffer throws.
		char transmissionInterval = inputBuffer.getChar(35);
		MeasurementCodec.charToInt(transmissionInterval);
		byte cloudByte = inputBuffer.get(37);
		ServerConfiguration.Cloud cloudBackend = MeasurementCodec.decodeCloud(cloudByte);
		return new ServerConfiguration(cloudAddress, transmissionInterval, cloudBackend);
	}

	private boolean isValidReadServerConfigResponse(NbIotContext context, byte[] response) {
		// Devices at version 5 or later answer with command 0x35, older ones with 0x1A.
		byte responseCode = context.isAtLeastVersion5() ? (byte) 0x35 : (byte) 0x1A;
		return response[1] == responseCode;
	}

}
