/*
 * Writes a time-slot command to the config characteristic for a TimeSyncCommand context: header,
 * opcode 0x24 and the slot as two big-endian bytes. A checksum based on the device address
 * follows, and when encryption is active the body is encrypted with the context counter and name.
 * Progress 33 is reported first.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class SetPeriodCommand extends BaseStateHandler<TimeSyncCommand> {
    private OnProgressCallback progressCallback;

    SetPeriodCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, TimeSyncCommand, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(33);
        BluetoothGatt gatt = gattProvider.getGatt();
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt);
        TimeSyncCommand data = machine.getContext();
        int timeSlot = data.getTimeSlot();
        // 0xBB marks a frame whose body gets encrypted below, 0xAA a plain one
        byte header = data.isActive() ? (byte) 0xBB : (byte) 0xAA;
        // Masking keeps bits 0 to 15, so a slot of 600 (0x0258) is sent as 0x02, 0x58, and any
        // higher bits are dropped.
        int timeSlotMostSignificantByte = (timeSlot & 0xFF00) >> 8;
        int timeSlotLeastSignificantByte = timeSlot & 0xFF;
        byte command = 0x24;
        byte[] s = new byte[]{header, command, (byte) timeSlotMostSignificantByte, (byte) timeSlotLeastSignificantByte};
        s = Checksum.appendChecksum(data.getAddress(), s);
        if (data.isActive()) {
            s = AesUtils.encryptBodyAfterHeader(s, data.getCount(), data.getName());
            // Incrementing right after encryption keeps the next encrypted frame from reusing this
            // count.
            data.increment();
        }
        characteristic.setValue(s);
        gatt.writeCharacteristic(characteristic);
    }
}
