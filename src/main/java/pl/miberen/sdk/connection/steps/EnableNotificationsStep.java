package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

import pl.miberen.sdk.ble.machine.Context2;
import pl.miberen.sdk.ble.machine.StateMachine;

/**
 * Subscribes to notifications on the config characteristic by turning them on locally and writing
 * the client configuration descriptor, so the device can push data.
 */
class EnableNotificationsStep<CONTEXT extends Context2> extends BaseStateHandler<CONTEXT> {
    private static UUID CLIENT_CONFIGURATION_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @Override
    public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> stateMachine,
                        ConnectionEvent event,
                        GattProvider state) {
        final BluetoothGatt gatt = state.getGatt();
        final BluetoothGattCharacteristic configCharacteristic = getConfigCharacteristic(gatt);
        if (configCharacteristic == null) {
            // Without the config characteristic there is nothing to subscribe to, so the step
            // fails at once.
            throw new IllegalStateException("Can't read characteristic");
        }
        gatt.setCharacteristicNotification(configCharacteristic, true);

        // A local notification flag alone does not make the device send; the descriptor write is
        // what turns notifications on at the remote end.
        final BluetoothGattDescriptor descriptor = configCharacteristic.getDescriptor(CLIENT_CONFIGURATION_UUID);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }
}
