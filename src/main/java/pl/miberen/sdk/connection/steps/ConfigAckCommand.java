/*
 * Writes a two-byte acknowledgement frame (prefix, then 0x0A) to the data characteristic. The
 * device address is used for the checksum, and when the context is active the frame is encrypted
 * with the current count and the counter is then advanced.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class ConfigAckCommand extends BaseStateHandler<StringListResult> {

    private OnProgressCallback progressCallback;

    ConfigAckCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(final StateMachine<ConnectionEvent, StringListResult, GattProvider> stateMachine,
                        final ConnectionEvent event, final GattProvider data) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getDataCharacteristic(data.getGatt());
        StringListResult bleContext = stateMachine.getContext();
        // The prefix is 0xBB when encryption is active and 0xAA when it is not, so the receiver
        // can tell the two kinds of frame apart.
        byte[] config = new byte[]{bleContext.isActive() ? (byte) 0xBB : (byte) 0xAA, 0x0A};
        config = Checksum.appendChecksum(bleContext.getAddress(), config);
        if (bleContext.isActive()) {
            config = AesUtils.encryptBodyAfterHeader(config, bleContext.getCount(), bleContext.getName());
            // The counter advances only after the count has been used, so the next encrypted frame
            // is built with a new count.
            bleContext.increment();
        }
        characteristic.setValue(config);
        data.getGatt().writeCharacteristic(characteristic);
    }
}
