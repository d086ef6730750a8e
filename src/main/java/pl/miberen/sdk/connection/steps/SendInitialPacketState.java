/*
 * Sends the first packet for one firmware chunk to the status characteristic. The packet is a
 * two-byte 0xaa, 0x07 header, then the remaining-chunks value and the chunk CRC, encrypted with
 * the session key and the update counter.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;

import pl.miberen.sdk.Log;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.machine.StateMachine;

class SendInitialPacketState extends BaseStateHandler<FirmwareUpdate> {

    @Override
    public void handle(
            final StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> stateMachine,
            final ConnectionEvent event,
            final GattProvider provider) {
        final BluetoothGattCharacteristic characteristic = getStatusCharacteristic(provider.getGatt());
        final FirmwareUpdate context = stateMachine.getContext();
        // The buffer is fixed at 6 bytes. array() returns all 6, so bytes left unfilled by the
        // puts stay zero, and writing more than 6 throws BufferOverflowException.
        final ByteBuffer buffer = ByteBuffer.allocate(6);
        buffer.put(new byte[]{(byte) 0xaa, 0x07});
        buffer.put(context.getRemainingChunks());
        buffer.put(context.getChunkCrc());

        final byte[] finalData = buffer.array();
        final int counter = context.getCounter();
        final byte[] sessionKey = context.getSessionKey();
        final byte[] encrypted = AesUtils.encryptBodyAfterHeaderWithKey(finalData, counter, sessionKey);
        // The counter is read before encryption and incremented after it, so each packet is
        // encrypted with a fresh counter value.
        context.incrementCounter();

        characteristic.setValue(encrypted);

        // Indexes are zero-based, so chunk index 0 with last index 9 logs page 1/10.
        Log.get(SendInitialPacketState.class).info("Sending initial packet for page " + (context.getChunkIndex() + 1) + "/" + (context.getLastChunkIndex() + 1));
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
