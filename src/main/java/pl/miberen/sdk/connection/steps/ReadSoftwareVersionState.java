/*
 * Reads the software-version reply, records a SoftwareVersion on the RetryingCommand context and
 * fires NEXT_STATE. A frame starting 0x55 0xFF counts as version 1. A 0x55 0x08 frame with OK
 * status takes the version from byte 3. Any other frame throws InvalidResponseException, so no
 * version is set.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.scan.SoftwareVersion;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ReadSoftwareVersionState extends BaseStateHandler<RetryingCommand> {

	@Override
	public void handle(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> stateMachine, ConnectionEvent state, GattProvider provider) {
		BluetoothGattCharacteristic c = ((GattCharacteristicHolder) provider).getCharacteristic();
		parseSoftwareVersion(stateMachine.getContext(), c.getValue());
		stateMachine.handleEvent(ConnectionEvent.NEXT_STATE, provider);
	}

	private void parseSoftwareVersion(RetryingCommand readVersionContext, byte[] response) {
		// 0x55 0xFF: device does not know the command, treated as version 1
		if (response[0] == (byte) 0x55 && response[1] == (byte) 0xFF) {
			readVersionContext.setSoftwareVersion(new SoftwareVersion(1));
		} else if (response[0] == (byte) 0x55 && response[1] == (byte) 0x08
				&& ResponseStatus.parseStatus(response[2]) == ResponseStatus.Status.OK) {
			// Masking with 0xFF reads the byte as unsigned, so 0xC8 gives 200 instead of -56.
			readVersionContext.setSoftwareVersion(new SoftwareVersion(response[3] & 0xFF));
		} else {
			throw new InvalidResponseException(HexUtils.toHexString(response));
		}
	}
}
