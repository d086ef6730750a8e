/*
 * Sends one 16-byte slice of the firmware hash as an encrypted frame on the status characteristic.
 * The slice is selected by the update's success count and prefixed with a three-byte header. The
 * frame is encrypted from offset 3 with the session key and the current counter, and the counter
 * is incremented before the write, so each frame uses a new counter value.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;
import java.util.Arrays;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.machine.StateMachine;

class PageWriter extends BaseStateHandler<FirmwareUpdate> {
    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> machine, ConnectionEvent event, GattProvider context) {
        BluetoothGatt gatt = context.getGatt();
        BluetoothGattCharacteristic dataCharacteristic = getStatusCharacteristic(gatt);
        FirmwareUpdate update = machine.getContext();

        // The third header byte is the success count truncated to one byte, so counts above 255
        // wrap.
        byte[] header = new byte[]{
                (byte) 0xAA,
                (byte) 0x05,
                (byte) update.getSuccessCount()
        };
        // 19 bytes is the 3-byte header plus one 16-byte slice.
        ByteBuffer message = ByteBuffer.allocate(19);
        message.put(header);
        // Slice n covers hash bytes n*16 up to n*16+16, so success count 2 takes bytes 32 to 47.
        // Arrays.copyOfRange zero-pads if the hash ends before that range and throws if the start
        // is past its end.
        message.put(Arrays.copyOfRange(update.getHash(), update.getSuccessCount() * 16, (update.getSuccessCount() + 1) * 16));
        int counter = update.getCounter();
        byte[] aesKey = update.getSessionKey();
        byte[] frame = AesUtils.encryptBodyFrom(message.array(), 3, counter, aesKey);
        update.incrementCounter();
        dataCharacteristic.setValue(frame);
        gatt.writeCharacteristic(dataCharacteristic);
    }
}
