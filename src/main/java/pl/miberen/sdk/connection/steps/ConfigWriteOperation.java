/*
 * Builds a header holding the context's chunk count, appends a checksum keyed on the device
 * address, and writes it to the config characteristic. When the context is active, the first byte
 * is 0xBB, the body after the header is encrypted with the context's count and name, and the count
 * is then incremented.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;

class ConfigWriteOperation extends BaseStateHandler<ChunkedRequest> {

    private OnProgressCallback progressCallback;

    ConfigWriteOperation(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ChunkedRequest, GattProvider> stateMachine, ConnectionEvent event, GattProvider provider) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());
        ChunkedRequest context = stateMachine.getContext();
        int chunkCount = context.getChunkCount();

        // The chunk count goes high byte first, so 513 becomes 0x02, 0x01.
        byte[] header = {(byte) (context.isActive() ? 0xBB : 0xAA), 0x21, (byte) (chunkCount >> 8), (byte) (chunkCount & 0xff)};
        byte[] data = Checksum.appendChecksum(context.getAddress(), header);
        if (context.isActive()) {
            data = AesUtils.encryptBodyAfterHeader(data, context.getCount(), context.getName());
            // The increment comes after encrypting, so this message uses the current count and the
            // next message uses a new one.
            context.increment();
        }
        characteristic.setValue(data);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
