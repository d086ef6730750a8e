/*
 * Writes a two-byte command value under code 0x16 to the config characteristic, checksummed with
 * the context address and encrypted when the context is active.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ConfigWriter extends BaseStateHandler<NamedCountContext> {
    private OnProgressCallback onProgressCallback;

    ConfigWriter(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NamedCountContext, GattProvider> stateMachine, ConnectionEvent connectionEvent, GattProvider provider) {
        onProgressCallback.onProgress(33);
        final BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());
        NamedCountContext context = stateMachine.getContext();
        int commandValue = context.getCount2();
        // First byte is 0xBB when active, else 0xAA; the value is sent big-endian, so 0x0102
        // becomes 0x01, 0x02, and bits above the low 16 are dropped.
        byte[] values = new byte[]{context.isActive() ? (byte) 0xBB : (byte) 0xAA, (byte) 0x16, (byte) (commandValue >> 8), (byte) (commandValue & 0xFF)};
        byte[] valueWithChecksum = Checksum.appendChecksum(context.getAddress(), values);
        byte[] value;
        if (context.isActive()) {
            // Encryption covers the checksummed packet using the current counter and name;
            // increment runs only on this branch, so plain writes leave the counter untouched.
            value = AesUtils.encryptBodyAfterHeader(valueWithChecksum, context.getCount(), context.getName());
            context.increment();
        } else {
            value = valueWithChecksum;
        }
        characteristic.setValue(value);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
