/*
 * Writes the fixed three bytes 0xAA 0x08 0x11 to the status characteristic, with no checksum, no
 * encryption and no progress report; the DeviceAddress context is never read.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;

class StatusParamRequestStep extends BaseStateHandler<DeviceAddress> {

    @Override
    public void handle(StateMachine<ConnectionEvent, DeviceAddress, GattProvider> stateMachine,
                       ConnectionEvent state, GattProvider gattProvider) {
        BluetoothGattCharacteristic characteristic = getStatusCharacteristic(gattProvider.getGatt());
        byte[] register_code = {(byte) 0xAA, (byte) 0x08, (byte) 0x11};
        characteristic.setValue(register_code);
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
