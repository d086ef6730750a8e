/*
 * Runs a BLE exchange with a device through a state machine whose handlers share one RangeContext,
 * which holds a start and end range. The constructor builds that context from the device address,
 * the range and the serial number. createStateMachine lays out the states and the events that lead
 * into them, registerStates attaches a handler to each state, and onFinished reports completion.
 * The run connects, exchanges an encryption counter, writes a request, reads and checks the reply,
 * then finishes.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ConnectionTask2 extends BaseConnection<RangeContext> {
    private final OnConnectionCompleteCallback completeCallback;

    ConnectionTask2(Context context, BluetoothDevice bluetoothDevice, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionCompleteCallback completeCallback, int startRange, int endRange, String deviceSerialNumber) {
        // getAddress is called on the device here, so bluetoothDevice must not be null.
        super(context, bluetoothDevice, progressCallback, errorCallback, new RangeContext(bluetoothDevice.getAddress(), startRange, endRange, deviceSerialNumber));
        this.completeCallback = completeCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, RangeContext, GattProvider> machine, OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // SEND_REQUEST and CHECK_RESPONSE get the progress callback. Each of the two read states
        // gets its own ReadResponseHandler instance.
        machine.addHandler(ConnectionState.SEND_REQUEST, new DelayCommand(progressCallback));
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new AckCommandStep(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, RangeContext, GattProvider> machine) {
        completeCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, RangeContext, GattProvider> createStateMachine(RangeContext context) {
        // INIT is only the starting state and has no handler. CHARACTERISTIC_WRITE and
        // CHARACTERISTIC_READ each appear twice, once for the counter round and once for the
        // request round, so the order of these entries is what keeps the two rounds apart.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(context);
    }
}
