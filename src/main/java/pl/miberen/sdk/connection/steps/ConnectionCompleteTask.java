/*
 * Drives a BLE exchange whose only outcome for the caller is a completion signal. Its
 * SensorContext carries the address, count value, PIN value and password. After the connect and
 * counter (CTR) steps, IntervalCommand writes the request and PasswordHandler checks the response.
 * No value is returned: onFinished just calls onComplete on the callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ConnectionCompleteTask extends BaseConnection<SensorContext> {
    /**
     * Called with no argument from onFinished.
     */
    private final OnConnectionCompleteCallback completionCallback;

    ConnectionCompleteTask(Context context,
                           BluetoothDevice device,
                           OnProgressCallback progressCallback,
                           OnErrorCallback errorCallback,
                           OnConnectionCompleteCallback completionCallback,
                           int countValue,
                           int pinValue,
                           String password) {
        // This is the only task here that passes a PIN value into the SensorContext.
        super(context, device, progressCallback, errorCallback, new SensorContext(device.getAddress(), countValue, pinValue, password));
        this.completionCallback = completionCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, SensorContext, GattProvider> stateMachine,
                        OnProgressCallback progressCallback) {
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // The request is sent by IntervalCommand and its reply checked by PasswordHandler; the
        // rest of the handler set is the same as in the other tasks.
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new IntervalCommand(progressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new PasswordHandler(progressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, SensorContext, GattProvider> stateMachine) {
        // The context is not read here, so anything the handlers stored on it is not passed to the
        // caller.
        completionCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, SensorContext, GattProvider> createStateMachine(SensorContext initialContext) {
        // Transitions run from INIT through CONNECTED and DISCOVERED, the counter write and read,
        // NEXT_STATE, the request write and read, and end with CLOSE_CONNECTION.
        return StateMachine.<ConnectionEvent, SensorContext, GattProvider>startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(initialContext);
    }
}
