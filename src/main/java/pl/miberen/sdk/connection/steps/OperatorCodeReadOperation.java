/*
 * Runs a BLE exchange that connects, obtains an encryption counter, writes a request from a
 * ChunkedRequest context built from the device address, operator code and key, checks the reply,
 * and returns an integer. The event chain and handler slots match the other encrypted operations;
 * only the SEND_REQUEST and CHECK_RESPONSE handlers and the context type differ. The reported
 * integer is read from the shared context after the machine finishes.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class OperatorCodeReadOperation extends BaseConnection<ChunkedRequest> {
    /**
     * Receives the integer produced in onFinished.
     */
    private final OnConnectionResultCallback<Integer> onResultCallback;

    OperatorCodeReadOperation(Context context, BluetoothDevice bluetoothDevice,
                              OnProgressCallback onProgressCallback,
                              OnErrorCallback onErrorCallback,
                              OnConnectionResultCallback<Integer> onResultCallback,
                              int operatorCode,
                              String key
    ) {
        // The address is read from the BluetoothDevice itself, so the context is bound to this one
        // device.
        super(context, bluetoothDevice,
                onProgressCallback, onErrorCallback,
                new ChunkedRequest(bluetoothDevice.getAddress(), operatorCode, key)
        );
        this.onResultCallback = onResultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, ChunkedRequest, GattProvider> stateMachine, OnProgressCallback onProgressCallback) {
        // INIT has no handler; the machine starts there and leaves it on CONNECTED.
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(onProgressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new ConfigWriteOperation(onProgressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new PinVerificationOperation(onProgressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, ChunkedRequest, GattProvider> stateMachine) {
        // The result is getChunkIndex as it stands when onFinished runs, so it reflects whatever
        // the earlier handlers left in the context.
        onResultCallback.onResult(stateMachine.getContext().getChunkIndex());
    }

    @Override
    StateMachine<ConnectionEvent, ChunkedRequest, GattProvider> createStateMachine(ChunkedRequest context) {
        // Events arrive as CONNECTED, DISCOVERED, write, read, NEXT_STATE, write, read,
        // CLOSE_CONNECTION; write and read completions each lead to two states, so the order of
        // these lines matters.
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
