/*
 * Reports progress 33, rejects a negative chunk index, and writes an eight-byte request to the
 * config characteristic. The request holds a header, 0x20, the chunk count as 16 bits and the
 * chunk index as 32 bits, both big-endian, followed by the checksum from Checksum.appendChecksum.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidInputException;

class PeriodWriteHandler extends BaseStateHandler<ChunkedRequest> {

    private OnProgressCallback progressCallback;

    PeriodWriteHandler(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ChunkedRequest, GattProvider> sm, ConnectionEvent event,
                       GattProvider gatt) {
        progressCallback.onProgress(33);
        final BluetoothGattCharacteristic writeCharacteristic = getConfigCharacteristic(gatt.getGatt());
        final ChunkedRequest cmd = sm.getContext();
        int period = cmd.getChunkIndex();
        // Only negative values are rejected; 0 passes and is sent.
        if (period < 0) {
            throw new InvalidInputException("Period provided equal or less than zero");
        }
        int count = cmd.getChunkCount();
        // Example: count 300 and index 70000 (0x00011170) give 0x01, 0x2C, then 0x00, 0x01, 0x11,
        // 0x70; the count keeps only its low 16 bits.
        byte[] message = {
                (byte) 0xaa,
                0x20,
                (byte) (0xff & count >> 8),
                (byte) (0xff & count % 256),
                (byte) ((0xff000000 & period) >> 24),
                (byte) ((0x00ff0000 & period) >> 16),
                (byte) ((0x0000ff00 & period) >> 8),
                (byte) (0x000000ff & period),
        };
        if (cmd.isActive()) {
            message[0] = (byte) (0xff & (byte) 0xbb);
        }
        message = Checksum.appendChecksum(cmd.getAddress(), message);
        // With an active context, the checksummed frame goes through AesUtils using the current
        // count, which is then incremented.
        if (cmd.isActive()) {
            message = AesUtils.encryptBodyAfterHeader(message, cmd.getCount(), cmd.getName());
            cmd.increment();
        }
        writeCharacteristic.setValue(message);
        gatt.getGatt().writeCharacteristic(writeCharacteristic);
    }
}
