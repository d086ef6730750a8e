/*
 * Writes a three-byte frame to the status characteristic: 0xAA, 0x02 and the FirmwareUpdate
 * context's message count. No checksum or encryption is applied.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;

class SetFlagCommand extends BaseStateHandler<FirmwareUpdate> {
    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> stateMachine, ConnectionEvent event,
                        GattProvider gattProvider) {
        BluetoothGatt gatt = gattProvider.getGatt();
        BluetoothGattCharacteristic characteristic = getStatusCharacteristic(gatt);
        // The cast keeps only the low eight bits of the count, so 300 is sent as 0x2C.
        characteristic.setValue(new byte[]{(byte) 0xAA, 0x02, (byte)
                stateMachine.getContext().getMessageCount()});
        gatt.writeCharacteristic(characteristic);
    }
}
