/*
 * Sends one 19-byte packet per call to the status characteristic. The packet is a 3-byte plain
 * header followed by a 16-byte slice of the context's signature, encrypted with the session key
 * and the current counter. The context's fail count selects which 16-byte slice is sent and is
 * written into the header. After each write both the counter and the fail count are incremented,
 * so the next call moves on to the next slice and uses a fresh counter.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;
import java.util.Arrays;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.machine.StateMachine;

/**
 * Writes the next encrypted 16-byte data chunk to the status characteristic.
 */
class DataChunkWriter extends BaseStateHandler<FirmwareUpdate> {

    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> machine, ConnectionEvent state, GattProvider provider) {
        BluetoothGattCharacteristic characteristic = getStatusCharacteristic(provider.getGatt());

        FirmwareUpdate context = machine.getContext();

        // The header is 0xAA, 0x06 and the slice index. The index is cast to a byte, so it wraps
        // above 255.
        byte[] request = new byte[]{
            (byte) -86,
            (byte) 0x06,
            (byte) context.getFailCount()
        };

        ByteBuffer inputBuffer = ByteBuffer.allocate(19);
        inputBuffer.put(request);
        // For example, a fail count of 2 copies signature bytes 32 to 47. copyOfRange pads with
        // zeros when the slice runs past the end of the signature, and throws when the slice
        // starts beyond it.
        inputBuffer.put(Arrays.copyOfRange(context.getSignature(),
            (context.getFailCount() * 16),
            (context.getFailCount() + 1) * 16
        ));

        // The counter is read before incrementCounter, so this packet is encrypted with the value
        // the counter had when the call began.
        int counter = context.getCounter();
        byte[] key = context.getSessionKey();

        // the 3-byte header stays in plain text
        byte[] output = AesUtils.encryptBodyFrom(
            inputBuffer.array(),
            3,
            counter,
            key
        );

        context.incrementCounter();
        characteristic.setValue(output);
        provider.getGatt().writeCharacteristic(characteristic);
        // This runs after writeCharacteristic, so the next handle call sends the following 16-byte
        // slice.
        context.incrementFailCount();
    }
}
