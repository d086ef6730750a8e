/*
 * Mutable GattProvider that exposes a stored BluetoothGatt. setGatt keeps only the gatt; the
 * descriptor and count arguments are not stored, and it returns this so calls can be chained.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

class GattHolder implements GattProvider {

    private BluetoothGatt gatt;

    @Override
    public BluetoothGatt getGatt() {
        return gatt;
    }

    GattHolder setGatt(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int count) {
        this.gatt = gatt;
        return this;
    }
}
