/*
 * Writes the fixed two bytes 0xAA 0x08 to the config characteristic for a RetryingCommand context.
 * It adds no checksum or encryption, does not read the context and does not report progress.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;

class StatusRequestStep extends BaseStateHandler<RetryingCommand> {

    @Override
    public void handle(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> stateMachine,
                       ConnectionEvent state, GattProvider gattProvider) {
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gattProvider.getGatt());
        byte[] register_code = {(byte) 0xAA, (byte) 0x08};
        characteristic.setValue(register_code);
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
