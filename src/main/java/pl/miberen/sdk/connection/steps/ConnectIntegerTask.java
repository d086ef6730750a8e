/*
 * Runs a PIN exchange over BLE as a state machine and returns an integer to the caller. The
 * SensorContext is built from the device address, count value and password. After the connect and
 * counter (CTR) steps, PinRequestStep writes the request and PinResponseStep checks the reply.
 * When the machine finishes, onFinished reads getCount2 from the context and passes it to the
 * result callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ConnectIntegerTask extends BaseConnection<SensorContext> {
    /**
     * Gets the context's getCount2 value once the machine reaches its end.
     */
    private final OnConnectionResultCallback<Integer> resultCallback;

    ConnectIntegerTask(Context context,
                       BluetoothDevice device,
                       OnProgressCallback progressCallback,
                       OnErrorCallback errorCallback,
                       OnConnectionResultCallback<Integer> resultCallback,
                       int countValue,
                       String password) {
        // This SensorContext constructor takes no PIN value, unlike the one ConnectionCompleteTask
        // uses.
        super(context, device, progressCallback, errorCallback, new SensorContext(device.getAddress(), countValue, password));
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, SensorContext, GattProvider> stateMachine,
                        OnProgressCallback progressCallback) {
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // SEND_REQUEST and CHECK_RESPONSE carry the task-specific handlers; the other six are the
        // same ones the other connection tasks register.
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new PinRequestStep(progressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new PinResponseStep(progressCallback));
        // FINISH shares the progress callback, as do the connect, request and response steps.
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, SensorContext, GattProvider> stateMachine) {
        resultCallback.onResult(stateMachine.getContext().getCount2());
    }

    @Override
    StateMachine<ConnectionEvent, SensorContext, GattProvider> createStateMachine(SensorContext initialContext) {
        // States are listed in run order from INIT, each with the event that pairs with it. The
        // request-and-response half mirrors the counter half's write and read events.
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
