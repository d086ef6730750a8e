/*
 * Bridges Android's BluetoothGattCallback into the connection state machine. Each callback is
 * logged, its gatt, target and status are put into a holder object, and the matching
 * ConnectionEvent is passed to the machine with that holder as the provider. Connection changes
 * get extra work. A successful repeat of the state already recorded is ignored, and status 133
 * closes the gatt and raises RETRY. A connect raises CONNECTED and starts service discovery, and a
 * disconnect closes the gatt and raises DISCONNECTED.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import pl.miberen.sdk.Log;
import pl.miberen.sdk.ble.machine.StateMachine;

import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_CHANGED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_READ;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_WRITE;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CONNECTED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DESCRIPTOR_READ;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DESCRIPTOR_WRITE;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DISCONNECTED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DISCOVERED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.RETRY;

@SuppressWarnings("MissingPermission")
class GattEventHandler extends BluetoothGattCallback {

    // generic GATT error status reported by the Android stack
    private static final int GATT_ERROR = 133;

    private final Log log = Log.get(GattEventHandler.class);
    /**
     * The context type is left open, so any connection task's machine can be driven by this
     * handler.
     */
    private final StateMachine<ConnectionEvent, ?, GattProvider> stateMachine;
    /**
     * The three holders are reused for every callback of their kind and set up again each time. A
     * handler should use the provider during its own event and not keep it for a later one.
     */
    private final GattHandle connectionHandler = new GattHandle();
    private final GattHolder descriptorHandler = new GattHolder();
    private final GattCharacteristicHolder characteristicHandler = new GattCharacteristicHolder();

    GattEventHandler(StateMachine<ConnectionEvent, ?, GattProvider> stateMachine) {
        this.stateMachine = stateMachine;
    }

    private void closeGatt(BluetoothGatt gatt) {
        log.info("Close " + gatt);
        gatt.close();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        log.debug("Characteristic Changed");
        // Notifications carry no status, so success is recorded in the holder.
        characteristicHandler.setup(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
        stateMachine.handleEvent(CHARACTERISTIC_CHANGED, characteristicHandler);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        log.debug("Characteristic Read, status: " + status);
        characteristicHandler.setup(gatt, characteristic, status);
        stateMachine.handleEvent(CHARACTERISTIC_READ, characteristicHandler);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        log.debug("Characteristic Write, status: " + status);
        characteristicHandler.setup(gatt, characteristic, status);
        stateMachine.handleEvent(CHARACTERISTIC_WRITE, characteristicHandler);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // A successful report whose newState equals the state last stored by configure is dropped,
        // so CONNECTED or DISCONNECTED is not raised twice. A report with a non-success status is
        // never dropped here.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == connectionHandler.getState()) {
            log.warn("ConnectionStateChange, state already handled: " + gatt.getDevice().getAddress() + " " + status + " " + newState);
            return;
        } else {
            log.info("ConnectionStateChange: " + gatt.getDevice().getAddress() + " " + status + " " + newState);
        }
        // The state is stored before dispatching, so handlers see the new status and the next
        // duplicate check compares against it.
        connectionHandler.configure(gatt, status, newState);
        // Status 133 takes priority over newState: the gatt is closed and RETRY raised whatever
        // state was reported.
        if (status == GATT_ERROR) {
            log.info("Gatt Error - " + GATT_ERROR + " device: " + gatt.getDevice().getAddress());
            closeGatt(gatt);
            stateMachine.handleEvent(RETRY, connectionHandler);
        } else {
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    log.info("Connected to device: " + gatt.getDevice().getAddress());
                    // CONNECTED is dispatched first, then service discovery starts; its result
                    // comes back through onServicesDiscovered as DISCOVERED.
                    stateMachine.handleEvent(CONNECTED, connectionHandler);
                    // requestConnectionPriority exists only from API 21, hence the guard.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    }
                    gatt.discoverServices();
                    break;
                // There is no break, so a disconnecting report falls through and is handled like a
                // disconnect, closing the gatt and raising DISCONNECTED.
                case BluetoothProfile.STATE_DISCONNECTING:
                    log.info("Disconnecting device: " + gatt.getDevice().getAddress());
                case BluetoothProfile.STATE_DISCONNECTED:
                    log.info("Disconnected device: " + gatt.getDevice().getAddress());
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        log.info("Gatt Error - status: " + status);
                    }
                    closeGatt(gatt);
                    stateMachine.handleEvent(DISCONNECTED, connectionHandler);
                    break;
                case BluetoothProfile.STATE_CONNECTING:
                    log.info("Connecting to device: " + gatt.getDevice().getAddress());
                    break;
                default:
            }
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        log.debug("Descriptor Read, status: " + status);
        descriptorHandler.setGatt(gatt, descriptor, status);
        stateMachine.handleEvent(DESCRIPTOR_READ, descriptorHandler);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        log.debug("Descriptor Write, status: " + status);
        descriptorHandler.setGatt(gatt, descriptor, status);
        stateMachine.handleEvent(DESCRIPTOR_WRITE, descriptorHandler);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        log.info("Services discovered, status: " + status);
        // Unlike the other callbacks, this one builds a fresh GattContext each time instead of
        // reusing a holder.
        stateMachine.handleEvent(DISCOVERED, new GattContext(gatt, status));
    }
}
