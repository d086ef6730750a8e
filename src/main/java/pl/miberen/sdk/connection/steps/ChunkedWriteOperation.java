/*
 * Sends the current encrypted firmware chunk to the command characteristic in 20-byte packets, one
 * packet per call, using the context's chunk retry counter as the packet index. Once every byte of
 * the chunk is sent, it moves the context to the next chunk and raises GOTO after 100 ms on the
 * main looper; when the context reports finished, it raises NEXT_STATE instead.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

import pl.miberen.sdk.ble.machine.StateMachine;

import static pl.miberen.sdk.connection.steps.ConnectionEvent.GOTO;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.NEXT_STATE;

class ChunkedWriteOperation extends BaseStateHandler<FirmwareUpdate> {

    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> stateMachine, ConnectionEvent event, GattProvider provider) {
        BluetoothGattCharacteristic characteristic = getCommandCharacteristic(provider.getGatt());
        FirmwareUpdate context = stateMachine.getContext();

        if (context.isFinished()) {
            stateMachine.handleEvent(NEXT_STATE, provider);
            return;
        }
        // the current chunk is sent in 20-byte packets
        byte[] data = context.getEncryptedChunk();
        // Packet offset: with retry counter 2 the slice starts at byte 40, and for a 50-byte chunk
        // the end is clamped from 60 to 50, so the last packet is 10 bytes.
        int start = 20 * context.getChunkRetry();
        if (start >= data.length) {
            context.skipToNextChunk();
            new Handler(Looper.getMainLooper()).postDelayed(() -> stateMachine.handleEvent(GOTO, provider), 100);
            return;
        }

        int end = (context.getChunkRetry() + 1) * 20;
        if (end > data.length) {
            end = data.length;
        }

        characteristic.setValue(Arrays.copyOfRange(data, start, end));

        characteristic.setValue(Arrays.copyOfRange(data, start, end));
        // The counter advances before the write, so the next call sends the following 20-byte
        // slice.
        context.incrementChunkRetry();

        provider.getGatt().writeCharacteristic(characteristic);
    }
}
