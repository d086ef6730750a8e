/*
 * Generic handler for any CommandContext: on entry it sends one fixed two-byte request with a
 * checksum to the data characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;

/**
 * Writes the 0xAA 0x01 request, signed with the context's key, to the data characteristic.
 */
class EncryptionRequestWriter<CONTEXT extends CommandContext> extends BaseStateHandler<CONTEXT> {
    @Override
    public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> stateMachine, ConnectionEvent connectionEvent, GattProvider provider) {
        final BluetoothGattCharacteristic characteristic = getDataCharacteristic(provider.getGatt());
        byte[] firstByte = {(byte) 0xAA, (byte) 0x01};
        // concat receives only this one array, and getAddress is the only context value used, as
        // the checksum's other input.
        final byte[] value = Checksum.appendChecksum(stateMachine.getContext().getAddress(), ByteUtils.concat(firstByte));
        characteristic.setValue(value);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
