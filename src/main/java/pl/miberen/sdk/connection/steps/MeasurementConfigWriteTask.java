/*
 * Builds a short command frame carrying the context's total, checksums it, encrypts it when the
 * context is active, then writes it to the command characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.api.connection.OnProgressCallback;

/**
 * Writes the measurement config value as a 2-byte big-endian number behind a '8' command byte, on
 * the command characteristic whose value ResponseReader reads back.
 */
class MeasurementConfigWriteTask extends BaseStateHandler<IntPairValue> {

    private OnProgressCallback progressCallback;

    MeasurementConfigWriteTask(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, IntPairValue, GattProvider> stateMachine,
                       ConnectionEvent event,
                       GattProvider context) {
        // 100 / 3 reports 33.
        progressCallback.onProgress(100 / 3);
        BluetoothGattCharacteristic characteristic = getCommandCharacteristic(context.getGatt());
        IntPairValue pair = stateMachine.getContext();
        int number = pair.getTotal();
        // Lead byte 0xBB marks an active, encrypted context and 0xAA a plain one. A total of 300
        // becomes bytes 0x01 0x2C, and bits above 16 are dropped.
        byte[] payload = new byte[] {
                (byte) (pair.isActive() ? 0xBB : 0xAA),
                '8',
                (byte) (number >> 8), (byte) number
        };
        byte[] buffer = Checksum.appendChecksum(pair.getAddress(), payload);
        // The checksum is added before encryption. The count is incremented only after it has been
        // used, so the next encrypted frame uses the next count.
        if (pair.isActive()) {
            buffer = AesUtils.encryptBodyAfterHeader(buffer, pair.getCount(), pair.getName());
            pair.increment();
        }
        characteristic.setValue(buffer);
        context.getGatt().writeCharacteristic(characteristic);
    }
}
