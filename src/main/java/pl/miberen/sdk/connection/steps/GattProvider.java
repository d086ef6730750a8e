/*
 * Gives state handlers access to the BluetoothGatt behind the current event.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;

interface GattProvider {
    BluetoothGatt getGatt();
}
