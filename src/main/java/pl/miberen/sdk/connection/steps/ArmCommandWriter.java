/*
 * Builds a four-byte frame from the RetryingCommand context's retry count and writes it to the
 * config characteristic of the current GATT connection. The frame is always sent plain, with no
 * checksum or encryption.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;

class ArmCommandWriter extends BaseStateHandler<RetryingCommand> {
    @Override
    public void handle(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        try {
            int retryCount = machine.getContext().getRetryCount();
            BluetoothGatt gatt = gattProvider.getGatt();
            BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt);
            // Splits the retry count into two big-endian bytes, so 300 (0x012C) gives 0x01 then
            // 0x2C. Bits above 16 are dropped.
            int retryMostSignificant = (retryCount & 0xFF00) >> 8;
            int retryLeastSignificant = retryCount & 0xFF;
            byte[] s = new byte[]{
                    (byte) 0xAA,
                    (byte) 0x04,
                    (byte) retryMostSignificant,
                    (byte) retryLeastSignificant
            };
            characteristic.setValue(s);
            gatt.writeCharacteristic(characteristic);
        } catch (Exception e) {
            // Any exception above, from characteristic lookup to the write, ends up as this one
            // fixed message.
            throw new IllegalStateException("Error while writing ARM Command");
        }
    }
}
