/*
 * Writes the PIN request frame for a sensor at the offset held in the SensorContext. handle
 * reports 33% progress and builds a four-byte header from the marker, command 0x2A and the offset,
 * then appends the address-keyed checksum. For an active session it passes the frame through
 * AesUtils.encryptBodyAfterHeader and advances the counter before writing to the config
 * characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class PinRequestStep extends BaseStateHandler<SensorContext> {

    private OnProgressCallback progressCallback;

    PinRequestStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, SensorContext, GattProvider> stateMachine,
                       ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gattProvider.getGatt());
        SensorContext task = stateMachine.getContext();
        int offset = task.getOffset();
        byte[] register_code;
        // 0xBB marks an encrypted request, 0xAA a plain one
        if (task.isActive()) {
            // The offset is sent big-endian in two bytes, so only its low 16 bits survive; offset
            // 300 gives 0x01 0x2C.
            register_code = new byte[]{(byte) 0xBB, (byte) 0x2A, (byte) (offset >> 8), (byte) (offset & 0xff)};
        } else {
            register_code = new byte[]{(byte) 0xAA, (byte) 0x2A, (byte) (offset >> 8), (byte) (offset & 0xff)};
        }
        byte[] result = Checksum.appendChecksum(task.getAddress(), register_code);
        // Encryption uses the current count and the increment follows it, so a later step that
        // reads getCount sees the advanced value.
        if (task.isActive()) {
            result = AesUtils.encryptBodyAfterHeader(result, task.getCount(), task.getName());
            task.increment();
        }
        characteristic.setValue(result);
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
