/*
 * Runs a BLE exchange that connects, obtains an encryption counter, then writes a packet carrying
 * the operator code and page number and checks the device's reply. The constructor builds one
 * PagedContext from the device address, operator code, page number and key, and every handler
 * shares it. createStateMachine pairs each ConnectionState with the event that leads into it, and
 * registerStates attaches the handler for that state. When the machine finishes, onFinished
 * reports success without any result data.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class AuthenticatedConnectOperation extends BaseConnection<PagedContext> {
    /**
     * Completion callback invoked from onFinished; it receives no value.
     */
    private final OnConnectionCompleteCallback onCompleteCallback;

    AuthenticatedConnectOperation(
            Context context,
            BluetoothDevice bluetoothDevice,
            OnProgressCallback onProgressCallback,
            OnErrorCallback onErrorCallback,
            OnConnectionCompleteCallback onCompleteCallback,
            int operatorCode,
            int pageNumber,
            String key
    ) {
        // The context is created here, before any state runs, so every handler sees the same
        // address, codes and key.
        super(context, bluetoothDevice, onProgressCallback, onErrorCallback, new PagedContext(
                bluetoothDevice.getAddress(),
                operatorCode,
                pageNumber,
                key
        ));
        this.onCompleteCallback = onCompleteCallback;
    }

    @Override
    void registerStates(
            StateMachine<ConnectionEvent, PagedContext, GattProvider> stateMachine,
            OnProgressCallback onProgressCallback) {
        // INIT gets no handler; the machine starts there and leaves it on CONNECTED.
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(onProgressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // OperatorCodeWriter builds the operator-code packet from this context and advances the
        // context's counter when it encrypts.
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new OperatorCodeWriter(onProgressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new PasswordResponseHandler(onProgressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, PagedContext, GattProvider> stateMachine) {
        onCompleteCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, PagedContext, GattProvider> createStateMachine(PagedContext context) {
        // Events arrive as CONNECTED, DISCOVERED, write, read, NEXT_STATE, write, read,
        // CLOSE_CONNECTION. Write and read completions each lead to two different states, so the
        // position of each line in this chain matters.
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
