/*
 * Runs a BLE exchange without an encryption-counter phase: after discovery it writes a command
 * built from a NamedIntValue context, reads and checks the reply, and signals completion. Unlike
 * the sibling operations, the context is made from the key and the int name argument alone,
 * without the device address.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class SerialConnectOperation extends BaseConnection<NamedIntValue> {

    SerialConnectOperation(
            Context context,
            BluetoothDevice bluetoothDevice,
            OnProgressCallback onProgressCallback,
            OnErrorCallback onErrorCallback,
            OnConnectionCompleteCallback onCompleteCallback,
            String key,
            int name
    ) {
        super(context, bluetoothDevice, onProgressCallback, onErrorCallback, new NamedIntValue(key, name));
        this.onCompleteCallback = onCompleteCallback;
    }

    /**
     * Declared after the constructor but assigned there; being final, it is set exactly once.
     */
    private final OnConnectionCompleteCallback onCompleteCallback;

    @Override
    void registerStates(StateMachine<ConnectionEvent, NamedIntValue, GattProvider> stateMachine, OnProgressCallback onProgressCallback) {
        // INIT has no handler, and no counter states are registered because the chain below does
        // not include them.
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(onProgressCallback));
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new SetNameAndPeriodCommand(onProgressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new PasswordCheckStep(onProgressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, NamedIntValue, GattProvider> stateMachine) {
        // Ignores the context and only signals success.
        onCompleteCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, NamedIntValue, GattProvider> createStateMachine(NamedIntValue context) {
        // DISCOVERED leads straight to SEND_REQUEST and NEXT_STATE is unused, giving CONNECTED,
        // DISCOVERED, one write, one read, CLOSE_CONNECTION.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(context);
    }
}
