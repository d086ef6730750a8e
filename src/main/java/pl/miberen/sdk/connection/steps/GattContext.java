/*
 * Holds the BluetoothGatt handed to the constructor and returns it to handlers through the
 * GattProvider interface.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;

class GattContext implements GattProvider {
	private BluetoothGatt gatt;

	GattContext(BluetoothGatt gatt, int mtu) {
		this.gatt = gatt;
	}

	@Override
	public BluetoothGatt getGatt() {
		return gatt;
	}
}
