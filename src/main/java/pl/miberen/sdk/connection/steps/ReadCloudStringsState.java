package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ReadCloudStringsState extends BaseStateHandler<StringListResult> {
	private OnProgressCallback progressCallback;

	ReadCloudStringsState(OnProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, StringListResult, GattProvider> stateMachine, ConnectionEvent state, GattProvider provider) {
		progressCallback.onProgress(66);
		BluetoothGattCharacteristic c = ((GattCharacteristicHolder) provider).getCharacteristic();
		StringListResult writeContext = stateMachine.getContext();
		writeContext.setItems(parseStringResponse(writeContext, c.getValue()));
		stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, provider);
	}

	private List<String> parseStringResponse(StringListResult writeContext, byte[] response) {
		ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
		ResponseStatus.checkStatus(status);
		if (isValidCloudStringResponse(response)) {
			byte[] body = response;
			// 0x66 marks an encrypted frame
			if (response[0] == (byte) 0x66) {
				body = AesUtils.encryptBodyAfterTrailer(body, writeContext.getCount(), writeContext.getName());
			}
			if (Checksum.verifyChecksum(writeContext.getAddress(), body)) {
				byte header = writeContext.isActive() ? (byte) 0x66 : (byte) 0x55;
				if (status == ResponseStatus.Status.OK && body[0] == header) {
					return parseStringList(body);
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

	// four 16-byte, zero-terminated strings starting at offset 3
	private List<String> parseStringList(byte[] data) {
		ByteBuffer buffer = MeasurementCodec.wrapBuffer(data, ByteOrder.BIG_ENDIAN);
		return Arrays.asList(readString(buffer, 3), readString(buffer, 19), readString(buffer, 35), readString(buffer, 51));
	}

	private String readString(ByteBuffer buffer, int offset) {
		byte[] dst = new byte[16];
		((Buffer) buffer).position(offset);
		buffer.get(dst);
		String cloudString = HexUtils.bytesToString(dst);
		int end = cloudString.indexOf('\u0000');
		return end < 0 ? cloudString : cloudString.substring(0, end);
	}

	private boolean isValidCloudStringResponse(byte[] response) {
		return response[1] == 0x0A;
	}
}
