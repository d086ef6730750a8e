/*
 * Handles the characteristic read that follows a counter request. It validates the response frame
 * and stores the device counter in the command context. If the context is active, it requires a
 * non-empty name. It then advances the machine with NEXT_STATE; any failed check throws out of
 * handle before that event is sent.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;

import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidGatewayPasswordException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class CounterResponseHandler<CONTEXT extends CommandContext> extends BaseStateHandler<CONTEXT> {

	private void checkGatewayPassword(CONTEXT context) {
		if (context.isActive() && context.getName().isEmpty()) {
			throw new InvalidGatewayPasswordException();
		}
	}

	private void readCounter(CONTEXT commandContext, byte[] value) {
		// The status byte is parsed before the header bytes are checked; an unknown code throws
		// IllegalArgumentException, and checkStatus throws for INVALID_COMMAND and SENSOR_IS_BUSY.
		ResponseStatus.Status responseStatus = ResponseStatus.parseStatus(value[2]);
		ResponseStatus.checkStatus(responseStatus);
		if (value[0] == (byte) 0x55 && value[1] == (byte) 0x01) {
			if (!Checksum.verifyChecksum(commandContext.getAddress(), value)) {
				throw new InvalidCrcException(HexUtils.toHexString(value));
			}
			if (responseStatus == ResponseStatus.Status.OK) {
				// Reads bytes 3 to 6 as a big-endian int, ByteBuffer's default order; for example
				// 00 00 01 2C gives 300.
				int count = ByteBuffer.wrap(value).getInt(3);
				commandContext.setCount(count);
				return;
			}
		}
		throw new InvalidResponseException(HexUtils.toHexString(value));
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> stateMachine, ConnectionEvent event, GattProvider gattProvider) {
		BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
		readCounter(stateMachine.getContext(), characteristic.getValue());
		checkGatewayPassword(stateMachine.getContext());
		stateMachine.handleEvent(ConnectionEvent.NEXT_STATE, gattProvider);
	}
}
