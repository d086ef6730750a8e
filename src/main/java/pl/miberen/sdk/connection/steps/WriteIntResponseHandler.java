/*
 * Checks the reply to a write for a FirmwareUpdate context and records the counter it carries. A
 * valid reply starts with 0x55 and has an OK status at byte 1. Bytes 2 to 5 are then read as a
 * big-endian int and stored with setCounter. The machine gets GOTO when the context is confirmed,
 * otherwise NEXT_STATE.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;

import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class WriteIntResponseHandler extends BaseStateHandler<FirmwareUpdate> {

	private void checkResponse(FirmwareUpdate firmwareUpdate, byte[] value) {
		ResponseCodeParser.ResponseStatus status = ResponseCodeParser.parseStatus(value[1]);
		if (value[0] != (byte) 0x55 || status != ResponseCodeParser.ResponseStatus.OK) {
			throw new InvalidResponseException(HexUtils.toHexString(value));
		}
		// For example 00 00 00 0A gives a counter of 10; a failed check throws before the counter
		// changes.
		int counter = ByteBuffer.wrap(value).getInt(2);
		firmwareUpdate.setCounter(counter);
	}

	@Override
	public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> stateMachine, ConnectionEvent event, GattProvider gattProvider) {
		BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
		checkResponse(stateMachine.getContext(), characteristic.getValue());

		if (stateMachine.getContext().isConfirmed()) {
			stateMachine.handleEvent(ConnectionEvent.GOTO, gattProvider);
		} else {
			stateMachine.handleEvent(ConnectionEvent.NEXT_STATE, gattProvider);

		}
	}
}
