/*
 * Runs one encrypted exchange that sends an integer command and value to a device. The IntCommand
 * context is built from the device address, command, value and label. After connect and discovery,
 * the encryption counter is requested, read and checked. PeriodCommand then writes the request and
 * WriteCommandState checks the reply before FINISH, and onFinished reports completion through the
 * callback given to the constructor.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class DataConnection extends BaseConnection<IntCommand> {
    private final OnConnectionCompleteCallback completionCallback;

    DataConnection(
            final Context context,
            final BluetoothDevice device,
            final OnProgressCallback progressCallback,
            final OnErrorCallback errorCallback,
            final OnConnectionCompleteCallback completionCallback,
            final int command,
            final int value,
            final String label) {
        super(context, device, progressCallback, errorCallback, new IntCommand(device.getAddress(), command, value, label));
        this.completionCallback = completionCallback;
    }

    /**
     * Handlers cover every state in createStateMachine except INIT. The connect, request, check
     * and finish steps are the ones that get the progress callback.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, IntCommand, GattProvider> machine, OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        machine.addHandler(ConnectionState.SEND_REQUEST, new PeriodCommand(progressCallback));
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new WriteCommandState(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, IntCommand, GattProvider> machine) {
        this.completionCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, IntCommand, GattProvider> createStateMachine(IntCommand config) {
        // SEND_REQUEST is paired with NEXT_STATE rather than a GATT event. Moving from the counter
        // check to the request therefore depends on a handler raising that event, while the read
        // and check states follow the write and read callbacks.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(config);
    }
}
