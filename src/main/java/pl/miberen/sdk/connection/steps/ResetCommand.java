/*
 * Reports progress 60, then sends a fixed two-byte command, 0xAA then 0x0A, to the config
 * characteristic for a NameableConfig context.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ResetCommand extends BaseStateHandler<NameableConfig> {
    private OnProgressCallback progressCallback;

    ResetCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NameableConfig, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(60);
        BluetoothGatt gatt = gattProvider.getGatt();
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt);
        // The frame never varies and gets no checksum or encryption, so the context's counter is
        // left untouched.
        characteristic.setValue(new byte[]{(byte) 0xAA, (byte) 0x0A});
        gatt.writeCharacteristic(characteristic);
    }
}
