/*
 * Mutable holder for the current BluetoothGatt and connection state. configure overwrites both and
 * returns this same instance, and the state reads 0 before the first configure.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;

class GattHandle implements GattProvider {
    private BluetoothGatt gatt;
    private int state = 0;

    @Override
    public BluetoothGatt getGatt() {
        return gatt;
    }

    GattHandle configure(BluetoothGatt bluetoothGatt, int status, int state) {
        this.gatt = bluetoothGatt;
        this.state = state;
        return this;
    }

    public int getState() {
        return state;
    }
}
