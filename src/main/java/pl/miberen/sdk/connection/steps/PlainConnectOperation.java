/*
 * Runs a BLE exchange with no encryption-counter phase: after discovery it writes a command built
 * from an IntParamCommand context, reads and checks the reply, then reports completion. The
 * constructor makes the context from the device address and the password argument, and all
 * handlers share it. createStateMachine links each state to its entering event and registerStates
 * attaches the handlers; onFinished signals success with no result.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class PlainConnectOperation extends BaseConnection<IntParamCommand> {
    private final OnConnectionCompleteCallback onCompleteCallback;

    PlainConnectOperation(
            Context context,
            BluetoothDevice bluetoothDevice,
            OnProgressCallback onProgressCallback,
            OnErrorCallback onErrorCallback,
            OnConnectionCompleteCallback onCompleteCallback,
            int password
    ) {
        super(
                context,
                bluetoothDevice,
                onProgressCallback,
                onErrorCallback,
                new IntParamCommand(bluetoothDevice.getAddress(), password)
        );
        this.onCompleteCallback = onCompleteCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, IntParamCommand, GattProvider> stateMachine,
                        OnProgressCallback onProgressCallback) {
        // INIT has no handler, and no counter states are registered because the chain below does
        // not include them.
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(onProgressCallback));
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new CommandWriteOperation(onProgressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new ManufacturerKeyHandler(onProgressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, IntParamCommand, GattProvider> stateMachine) {
        onCompleteCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, IntParamCommand, GattProvider> createStateMachine(IntParamCommand context) {
        // DISCOVERED leads straight to SEND_REQUEST and NEXT_STATE is never used, so the sequence
        // is CONNECTED, DISCOVERED, one write, one read, CLOSE_CONNECTION.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(context);
    }
}
