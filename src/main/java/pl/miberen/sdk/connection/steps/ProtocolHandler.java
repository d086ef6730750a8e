/*
 * Builds a two-byte request with command byte 0x09, appends a checksum tied to the device address,
 * and writes it to the config characteristic. The first byte is 0xBB in active mode and 0xAA
 * otherwise. In active mode the frame is also run through AesUtils with the context's count and
 * name.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ProtocolHandler extends BaseStateHandler<NameableConfig> {
    private OnProgressCallback progressCallback;

    ProtocolHandler(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NameableConfig, GattProvider> stateMachine, ConnectionEvent state, GattProvider context) {
        progressCallback.onProgress(20);

        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(context.getGatt());

        NameableConfig commandContext = stateMachine.getContext();
        byte[] header = new byte[]{(byte)(commandContext.isActive() ? 0xBB : 0xAA), (byte) 0x09};
        byte[] tx = Checksum.appendChecksum(commandContext.getAddress(), header);
        if (commandContext.isActive()) {
            // The count is incremented only after encrypting, so this frame uses the current count
            // and the next frame uses the following one.
            tx = AesUtils.encryptBodyAfterHeader(tx, commandContext.getCount(), commandContext.getName());
            commandContext.increment();
        }
        characteristic.setValue(tx);

        // The write is asynchronous; its completion comes back as a GATT callback, not as the
        // result of this call.
        context.getGatt().writeCharacteristic(characteristic);
    }
}
