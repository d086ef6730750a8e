/*
 * Mutable GattProvider that carries the gatt, characteristic and status of one callback; setup
 * overwrites all three at once and returns this for chaining. Response checkers cast their
 * GattProvider to this type to read the characteristic value.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

class GattCharacteristicHolder implements GattProvider {
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;
    private int status;

    @Override
    public BluetoothGatt getGatt() {
        return gatt;
    }

    GattCharacteristicHolder setup(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        this.gatt = gatt;
        this.characteristic = characteristic;
        this.status = status;
        return this;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public int getStatus() {
        return status;
    }
}
