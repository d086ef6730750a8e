/*
 * Opens and releases one Bluetooth LE GATT connection to a device given by address, holding the
 * handle in a single field between the two calls; the callbacks only log state changes and service
 * discovery.
 */
package pl.miberen.logger.ui.firmware.progress

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.content.Context
import timber.log.Timber

class ConnectionKeeper(private val context: Context) {

    /**
     * Null until establishConnection runs and again after closeConnection, so calling
     * closeConnection twice does nothing the second time.
     */
    private var connectGatt: BluetoothGatt? = null

    fun closeConnection() {
        connectGatt?.let {
            // The link is disconnected before close releases the client's resources.
            it.disconnect()
            it.close()
        }
        connectGatt = null
    }

    fun establishConnection(address: String) {
        // autoConnect is true, so Android keeps trying to reach the device in the background
        // instead of giving up after a short timeout.
        connectGatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).connectGatt(context, true,
                object : BluetoothGattCallback() {
                    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
                        Timber.i("ConnectionStateChange: " + gatt?.device?.address + " " + status + " " + newState)
                    }

                    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
                        Timber.i("Services discovered, status: $status")
                    }
                })
    }
}
