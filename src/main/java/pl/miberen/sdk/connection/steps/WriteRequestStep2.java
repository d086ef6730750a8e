/*
 * Writes a 0x3C command carrying the context's index to the command characteristic, encrypting it
 * when the context is active. The frame is a header byte (0xBB if active, 0xAA otherwise), the
 * command byte and the index as two big-endian bytes. For example, index 300 gives 0x01, 0x2C, and
 * only the low 16 bits of the index are sent.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class WriteRequestStep2 extends BaseStateHandler<BatteryInfo> {

    private OnProgressCallback progressCallback;

    WriteRequestStep2(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, BatteryInfo, GattProvider> stateMachine,
                        ConnectionEvent event,
                        GattProvider state) {
        progressCallback.onProgress(33);
        final BluetoothGattCharacteristic characteristic = getCommandCharacteristic(state.getGatt());
        final BatteryInfo request = stateMachine.getContext();
        final int counter = request.getIndex();

        final byte[] header = {
                request.isActive() ? (byte) 0xBB : (byte) 0xAA, // header
                0x3C,
                (byte) (counter >> 8), // counter
                (byte) (counter & 0xFF)
        };

        // The checksum is appended to the plaintext before encryption, and the counter is advanced
        // after each encrypted write.
        byte[] data = Checksum.appendChecksum(request.getAddress(), header);
        if (request.isActive()) {
            data = AesUtils.encryptBodyAfterHeader(data, request.getCount(), request.getName());
            request.increment();
        }
        characteristic.setValue(data);
        // No event is raised here, so the machine moves on only when another event reaches it.
        state.getGatt().writeCharacteristic(characteristic);
    }
}
