/*
 * Reports progress 33 and writes a five-byte request to the config characteristic: header, 0x35,
 * the context's timeout as a big-endian 16-bit value, and a fixed 1. Checksum.appendChecksum,
 * given the device address, then appends the checksum.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class IntervalWriteHandler extends BaseStateHandler<ServerConfigRequest> {
    private OnProgressCallback progressCallback;

    IntervalWriteHandler(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(
            StateMachine<ConnectionEvent, ServerConfigRequest, GattProvider> sm,
            ConnectionEvent event,
            GattProvider gatt) {
        progressCallback.onProgress(33);
        final BluetoothGattCharacteristic writeCharacteristic = getConfigCharacteristic(gatt.getGatt());
        final ServerConfigRequest context = sm.getContext();
        // Only the low 16 bits are sent: a timeout of 600 (0x0258) becomes 0x02, 0x58, while 70000
        // would lose its top bits.
        int interval = context.getTimeout();
        byte[] message = {
                (byte) 0xaa,
                0x35,
                (byte) (0xff & interval >> 8),
                (byte) (0xff & interval),
                1
        };
        if (context.isActive()) {
            message[0] = (byte) (0xff & (byte) 0xbb);
        }
        message = Checksum.appendChecksum(context.getAddress(), message);
        // When the context is active, the checksummed frame goes through AesUtils with the current
        // count, which is then incremented for the next write.
        if (context.isActive()) {
            message = AesUtils.encryptBodyAfterHeader(message, context.getCount(), context.getName());
            context.increment();
        }
        writeCharacteristic.setValue(message);
        gatt.getGatt().writeCharacteristic(writeCharacteristic);
    }
}
