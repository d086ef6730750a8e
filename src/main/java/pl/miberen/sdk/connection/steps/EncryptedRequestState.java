/*
 * Builds a two-byte command frame and appends a checksum computed with the device address. When
 * the context's isActive flag is set, it encrypts the frame. It then writes the frame to the
 * command characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class EncryptedRequestState<CONTEXT extends DeviceInfoCommand> extends BaseStateHandler<CONTEXT> {

    @Override
    public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> machine, ConnectionEvent event, GattProvider context) {
        BluetoothGattCharacteristic characteristic = getCommandCharacteristic(context.getGatt());

        CONTEXT version = machine.getContext();

        // 0xBB starts an encrypted request, 0xAA a plain one
        byte marker = version.isActive() ? (byte) 0xBB : (byte) 0xAA;

        byte[] data = Checksum.appendChecksum(
                machine.getContext().getAddress(),
                new byte[]{marker, 0x08}
        );

        // Encryption uses the current count, then increment advances it, so the next encrypted
        // frame gets a new value. A plain frame leaves the count unchanged.
        if (version.isActive()) {
            data = AesUtils.encryptBodyAfterHeader(data, version.getCount(), version.getName());
            version.increment();
        }

        characteristic.setValue(data);

        context.getGatt().writeCharacteristic(characteristic);
    }
}
