/*
 * A generic step that requests a read of the characteristic held by the provider. The read itself
 * completes asynchronously through the GATT callback, and a later step then checks the value.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;

import pl.miberen.sdk.ble.machine.Context2;
import pl.miberen.sdk.ble.machine.StateMachine;

class ReadResponseHandler<CONTEXT extends Context2> extends BaseStateHandler<CONTEXT> {
    @Override
    public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> stateMachine,
                       ConnectionEvent state,
                       GattProvider context) {
        // The provider must be a GattCharacteristicHolder carrying the characteristic written in
        // the previous step.
        GattCharacteristicHolder provider = (GattCharacteristicHolder) context;
        BluetoothGatt gatt = provider.getGatt();
        gatt.readCharacteristic(provider.getCharacteristic());
    }
}
