/*
 * Writes an 8-byte message to the config characteristic, followed by a checksum keyed on the
 * device address. The message is a mode byte, 0x3D, the context's value as two bytes and its date
 * as seconds in four bytes, all high byte first. An active context uses mode 0xBB, has the body
 * encrypted with its count and name, and then has its count incremented.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

class TimeWriteOperation extends BaseStateHandler<TimestampedCounter> {

    private OnProgressCallback progressCallback;

    TimeWriteOperation(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, TimestampedCounter, GattProvider> stateMachine, ConnectionEvent event, GattProvider provider) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());

        TimestampedCounter context = stateMachine.getContext();
        int seconds = MeasurementCodec.dateToSeconds(context.getDate());
        int value = context.getValue();

        // The seconds are split high byte first by masking, so 0x12345678 becomes 12 34 56 78. The
        // byte cast keeps only the low 8 bits, so the arithmetic shift on a negative value still
        // yields the right top byte.
        byte[] bytes = {
                (byte) (context.isActive() ? 0xBB : 0xAA), 0x3D,
                (byte) (value >> 8), (byte) (value % 256),
                (byte) ((seconds & 0b11111111000000000000000000000000) >> 24),
                (byte) ((seconds & 0b00000000111111110000000000000000) >> 16),
                (byte) ((seconds & 0b00000000000000001111111100000000) >> 8),
                (byte) ((seconds & 0b00000000000000000000000011111111))
        };

        byte[] data = Checksum.appendChecksum(context.getAddress(), bytes);

        // Encryption uses the count before the increment; the next active message gets the new
        // count.
        if (context.isActive()) {
            data = AesUtils.encryptBodyAfterHeader(data, context.getCount(), context.getName());
            context.increment();
        }
        characteristic.setValue(data);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
