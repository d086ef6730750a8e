/*
 * Builds and writes a request that carries two 16-bit values from the IntPairValue context. handle
 * checks the current value, packs six bytes and appends a checksum keyed by the address. When the
 * context is active it encrypts the frame, then writes it to the config characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidInputException;

class RatioWriteTask extends BaseStateHandler<IntPairValue> {

    private OnProgressCallback progressCallback;

    RatioWriteTask(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, IntPairValue, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(33);
        final BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gattProvider.getGatt());
        final IntPairValue config = machine.getContext();
        // Zero or negative current values are rejected before anything is built or written.
        if (config.getCurrent() <= 0) {
            throw new InvalidInputException("Ratio provided is invalid: " + config.getCurrent());
        }
        // Each value is sent as two bytes, high byte first, and only its low 16 bits are kept: a
        // total of 300 (0x012C) becomes 0x01, 0x2C.
        byte[] data = {
                (config.isActive()) ? (byte) 0xBB : (byte) 0xAA,
                0x37,
                (byte) ((config.getTotal() & 0xFF00) >> 8),
                (byte) (config.getTotal() % 0x0100),
                (byte) ((config.getCurrent() & 0xFF00) >> 8),
                (byte) (config.getCurrent() & 0x00FF)
        };
        data = Checksum.appendChecksum(config.getAddress(), data);
        // Request encryption
        if (config.isActive()) {
            data = AesUtils.encryptBodyAfterHeader(data, config.getCount(), config.getName());
            // The counter advances only after it has been used for this frame, so the next
            // encrypted request uses the following count.
            config.increment();
        }
        characteristic.setValue(data);
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
