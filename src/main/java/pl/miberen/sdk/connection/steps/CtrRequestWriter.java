/*
 * Writes the fixed request 0xAA 0x01 to the status characteristic, with no checksum or encryption
 * and nothing read from the context.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;

class CtrRequestWriter extends BaseStateHandler<FirmwareUpdate> {
    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> stateMachine, ConnectionEvent connectionEvent, GattProvider provider) {
        final BluetoothGattCharacteristic characteristic = getStatusCharacteristic(provider.getGatt());
        // The same two bytes that EncryptionRequestWriter sends, with a checksum, to the data
        // characteristic.
        final byte[] value = new byte[]{(byte) 0xAA, (byte) 0x01};
        characteristic.setValue(value);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
