/*
 * Builds a 4-byte command (0x2B followed by the context's session id as a big-endian 16-bit
 * value), appends an address-based checksum and writes the result to the configuration
 * characteristic. When encryption is active, the body is encrypted with the context's count and
 * name, and the count is then incremented.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

/**
 * Writes command 0x2B with a 16-bit index to the configuration characteristic.
 */
class IndexedCommandWriter extends BaseStateHandler<InstallationSession> {

    @Override
    public void handle(StateMachine<ConnectionEvent, InstallationSession, GattProvider> machine, ConnectionEvent state, GattProvider provider) {
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());

        InstallationSession context = machine.getContext();
        int index = context.getSessionId();

        // For example, a session id of 258 gives the bytes 0x01 and 0x02. Only the low 16 bits of
        // the id are sent.
        byte[] request = new byte[]{
            context.isActive() ? (byte) -69 : (byte) -86,
            (byte) 43,
            (byte) (index >> 8),
            (byte) (index & 0xFF)
        };

        byte[] request2 = Checksum.appendChecksum(context.getAddress(), request);
        if (context.isActive()) {
            request2 = AesUtils.encryptBodyAfterHeader(request2, context.getCount(), context.getName());
            // The increment runs only on the encrypted path and after the encryption, so the next
            // encrypted command uses a new count.
            context.increment();
        }
        characteristic.setValue(request2);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
