/*
 * Writes a threshold command to the config characteristic. The command carries the context's value
 * as two big-endian bytes and one mode byte chosen by the toggle mode. It is encrypted after the
 * header when the context is active, and the counter then advances.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ThresholdCommand2 extends BaseStateHandler<ToggleEncryptionState> {
    private OnProgressCallback progressCallback;

    ThresholdCommand2(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ToggleEncryptionState, GattProvider> machine,
                       ConnectionEvent event, GattProvider target) {
        progressCallback.onProgress(33);
        BluetoothGatt gatt = target.getGatt();
        BluetoothGattCharacteristic configCharacteristic = getConfigCharacteristic(gatt);
        // The same context object is read once as CommandContext for the encryption fields and
        // again through machine.getContext() for the mode, value and address.
        CommandContext context = machine.getContext();
        ToggleEncryptionState.ToggleMode mode = machine.getContext().getMode();
        int threshold = machine.getContext().getValue();
        // Layout: a header byte, 0x10, the value's high and low bytes, then 0xE1 for ENABLE or
        // 0x1E for any other mode, with a checksum over the address appended. Example: value 500
        // with ENABLE gives 01 F4 E1.
        byte[] body = Checksum.appendChecksum(
                machine.getContext().getAddress(),
                new byte[]{
                        context.isActive() ? (byte) 0xBB : (byte) 0xAA,
                        (byte) 0x10,
                        (byte) (threshold >> 8),
                        (byte) (threshold & 0xff),
                        mode == ToggleEncryptionState.ToggleMode.ENABLE ? (byte) 0xE1 : (byte) 0x1E});
        if (context.isActive()) {
            body = AesUtils.encryptBodyAfterHeader(body, context.getCount(), context.getName());
            context.increment();
        }
        configCharacteristic.setValue(body);
        gatt.writeCharacteristic(configCharacteristic);
    }
}
