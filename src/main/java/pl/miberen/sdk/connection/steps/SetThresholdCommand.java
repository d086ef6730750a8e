/*
 * Writes the IntCommand context's extra value as a command to the config characteristic: header,
 * opcode 0x42 and the value as two big-endian bytes. A checksum based on the device address
 * follows, and when encryption is active the body is encrypted with the context counter and name.
 * Progress 33 is reported before any of this.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class SetThresholdCommand extends BaseStateHandler<IntCommand> {
    private OnProgressCallback progressCallback;

    SetThresholdCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, IntCommand, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(33);
        BluetoothGatt gatt = gattProvider.getGatt();
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt);
        IntCommand contextData = machine.getContext();
        int value = contextData.getExtra();
        // 0xBB marks a frame whose body gets encrypted below, 0xAA a plain one
        byte header = contextData.isActive() ? (byte) 0xBB : (byte) 0xAA;
        // Only the low 16 bits are sent, so 1000 (0x03E8) becomes 0x03, 0xE8, while 70000
        // (0x11170) goes out as 0x11, 0x70.
        int mostSignificantByte = (value & 0xFF00) >> 8;
        int leastSignificantByte = value & 0xFF;
        byte opCode = 0x42;
        byte[] s = new byte[]{header, opCode, (byte) mostSignificantByte, (byte) leastSignificantByte};
        // The checksum comes first and encryption second, so the checksum is computed over the
        // plain frame.
        s = Checksum.appendChecksum(contextData.getAddress(), s);
        if (contextData.isActive()) {
            s = AesUtils.encryptBodyAfterHeader(s, contextData.getCount(), contextData.getName());
            contextData.increment();
        }
        characteristic.setValue(s);
        gatt.writeCharacteristic(characteristic);
    }
}
