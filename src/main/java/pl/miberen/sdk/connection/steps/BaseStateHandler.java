/*
 * Holds the GATT service and characteristic UUIDs that the connection steps use, and gives state
 * handlers one lookup helper per characteristic. Each helper first fetches a service from the
 * BluetoothGatt and then a characteristic inside it. A missing service stops the step with an
 * IllegalStateException. Subclasses call these helpers from their handle methods to pick the
 * characteristic they write to.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import pl.miberen.sdk.ble.machine.Context2;
import pl.miberen.sdk.ble.machine.StateHandler;

/**
 * A class providing helper functions for defined StateHandlers.
 *
 * @param <C> context type of the state machine
 */
abstract class BaseStateHandler<C extends Context2> implements StateHandler<ConnectionEvent, C, GattProvider> {

    /**
     * The UUIDs are static and shared by every handler. The status and command characteristics
     * both live under the status service.
     */
    private static UUID configServiceUuid = UUID.fromString("1c30F101-5144-37b7-804c-3dd7b2425b54");
    private static UUID configCharacteristicUuid = UUID.fromString("1c30F101-5144-37b7-804c-3dd7b2425b54");
    private static UUID dataServiceUuid = UUID.fromString("d150cdfa-97c7-5f87-5445-abd82961df32");
    private static UUID statusServiceUuid = UUID.fromString("cc5fc457-ac66-11e9-a2a3-2a2ae2dbcce4");
    private static UUID statusCharacteristicUuid = UUID.fromString("cc5f5a3a-ac66-11e9-a2a3-2a2ae2dbcce4");
    private static UUID commandCharacteristicUuid = UUID.fromString("cc5f5b8e-ac66-11e9-a2a3-2a2ae2dbcce4");

    /**
     * Throws IllegalStateException when the status service is absent, for example before service
     * discovery has completed. Android's getCharacteristic returns null when the service lacks the
     * characteristic, so callers can still receive null.
     */
    BluetoothGattCharacteristic getStatusCharacteristic(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(statusServiceUuid);
        if (service == null) {
            throw new IllegalStateException("Can't read characteristic");
        }
        return service.getCharacteristic(statusCharacteristicUuid);
    }

    /**
     * Uses the same service as getStatusCharacteristic and differs only in the characteristic UUID
     * requested.
     */
    BluetoothGattCharacteristic getCommandCharacteristic(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(statusServiceUuid);
        if (service == null) {
            throw new IllegalStateException("Can't read characteristic");
        }
        return service.getCharacteristic(commandCharacteristicUuid);
    }

    /**
     * This is the only protected helper; the others are package-private.
     */
    protected BluetoothGattCharacteristic getConfigCharacteristic(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(configServiceUuid);
        if (service == null) {
            throw new IllegalStateException("Can't read characteristic");
        }
        return service.getCharacteristic(configCharacteristicUuid);
    }

    /**
     * Uses the same UUID for both the service lookup and the characteristic lookup.
     */
    BluetoothGattCharacteristic getDataCharacteristic(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(dataServiceUuid);
        if (service == null) {
            throw new IllegalStateException("Can't read characteristic");
        }
        return service.getCharacteristic(dataServiceUuid);
    }
}
