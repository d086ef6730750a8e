/*
 * Reports 20% and writes the fixed request aa 09 to the configuration characteristic. The
 * NameableConfig context is never read, so no checksum, encryption or counter change applies
 * whatever it holds.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

class StartStateRequest extends BaseStateHandler<NameableConfig> {

    private OnProgressCallback progressCallback;

    StartStateRequest(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NameableConfig, GattProvider> machine, ConnectionEvent state, GattProvider gatt) {
        progressCallback.onProgress(20);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt.getGatt());
        characteristic.setValue(new byte[] {(byte) 0xaa, (byte) 0x09});
        gatt.getGatt().writeCharacteristic(characteristic);
    }
}
