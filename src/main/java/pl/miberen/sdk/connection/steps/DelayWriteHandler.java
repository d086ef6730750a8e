/*
 * Reports progress 33 and builds a four-byte request that carries the context's status as a
 * big-endian 16-bit value. It appends a checksum through Checksum.appendChecksum, given the device
 * address, and passes the frame through AesUtils when the context is active. It then writes the
 * frame to the config characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class DelayWriteHandler extends BaseStateHandler<SelfTestResult> {
    private OnProgressCallback progressCallback;

    DelayWriteHandler(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(
            StateMachine<ConnectionEvent, SelfTestResult, GattProvider> sm,
            ConnectionEvent event,
            GattProvider gatt) {
        progressCallback.onProgress(33);
        final BluetoothGattCharacteristic writeCharacteristic = getConfigCharacteristic(gatt.getGatt());
        final SelfTestResult context = sm.getContext();
        int period = context.getStatus();
        // Only the low 16 bits of period are sent: 300 (0x012C) yields 0x01, 0x2C, and any higher
        // bits are dropped.
        byte[] message = {
                (byte) 0xaa,
                0x3b,
                (byte) (0xff & period >> 8),
                (byte) (0xff & period),
        };
        if (context.isActive()) {
            message[0] = (byte) (0xff & (byte) 0xbb);
        }
        // The header byte is swapped before the checksum is appended, so the checksum covers the
        // final header.
        message = Checksum.appendChecksum(context.getAddress(), message);
        // The AesUtils pass uses the count as it stands and then increments it, so the next write
        // sees the next value.
        if (context.isActive()) {
            message = AesUtils.encryptBodyAfterHeader(message, context.getCount(), context.getName());
            context.increment();
        }
        writeCharacteristic.setValue(message);
        gatt.getGatt().writeCharacteristic(writeCharacteristic);
    }
}
