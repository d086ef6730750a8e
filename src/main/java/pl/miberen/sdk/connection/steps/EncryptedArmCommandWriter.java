/*
 * Builds the same retry-count frame as ArmCommandWriter, then adds a checksum tied to the device
 * address. When encryption is active in the context, everything after the header is encrypted with
 * the context's counter and name before the frame goes to the config characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;

class EncryptedArmCommandWriter extends BaseStateHandler<RetryingCommand> {

    @Override
    public void handle(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        BluetoothGatt gatt = gattProvider.getGatt();
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt);
        RetryingCommand contextData = machine.getContext();
        int retryCount = machine.getContext().getRetryCount();
        int retryMostSignificant = (retryCount & 0xFF00) >> 8;
        int retryLeastSignificant = retryCount & 0xFF;
        // 0xBB marks a frame whose body gets encrypted below, 0xAA a plain one
        byte header = contextData.isActive() ? (byte) 0xBB : (byte) 0xAA;
        byte[] request = new byte[]{
                header,
                0x04,
                (byte) retryMostSignificant,
                (byte) retryLeastSignificant
        };
        // The checksum is added before encryption, so it covers the plain frame.
        request = Checksum.appendChecksum(machine.getContext().getAddress(), request);
        if (contextData.isActive()) {
            request = AesUtils.encryptBodyAfterHeader(request, contextData.getCount(), contextData.getName());
            // The counter advances only after it has been used, so the next encrypted frame gets a
            // fresh count. Unlike in ArmCommandWriter, failures here propagate unwrapped.
            contextData.increment();
        }
        characteristic.setValue(request);
        gatt.writeCharacteristic(characteristic);
    }
}
