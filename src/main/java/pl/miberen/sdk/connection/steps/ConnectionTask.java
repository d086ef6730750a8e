/*
 * Runs a connection that authenticates and then sends a list of strings. The constructor wraps the
 * device address, the strings and the key in a StringListResult, which every handler shares as the
 * context. createStateMachine sets the order of states and events, registerStates binds one
 * handler to each state, and onFinished reports completion. The states run as three
 * request/read/check exchanges (counter, authentication, string list) between the connect step and
 * the finish step.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.List;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

class ConnectionTask extends BaseConnection<StringListResult> {
    private final OnConnectionCompleteCallback onConnectionCompleteCallback;

    /**
     * The StringListResult built here is the only context the state machine and its handlers see;
     * the address comes from the device.
     */
    ConnectionTask(Context context, BluetoothDevice device, OnProgressCallback onProgressCallback, OnErrorCallback onErrorCallback,
                          OnConnectionCompleteCallback onConnectionCompleteCallback, List<String> strings, String key) {
        super(context, device, onProgressCallback, onErrorCallback, new StringListResult(device.getAddress(), strings, key));
        this.onConnectionCompleteCallback = onConnectionCompleteCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, StringListResult, GattProvider> connStateMachine, OnProgressCallback onProgressCallback) {
        // ReadResponseHandler is reused for all three read states, while each exchange has its own
        // request and check handler.
        connStateMachine.addHandler(AuthConnectionState.CONNECT, new ConnectProgressState<>(onProgressCallback));
        connStateMachine.addHandler(AuthConnectionState.ENCRYPTION_CTR_REQUEST, new EncryptionRequestWriter<>());
        connStateMachine.addHandler(AuthConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        connStateMachine.addHandler(AuthConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new CounterResponseHandler<>());
        connStateMachine.addHandler(AuthConnectionState.AUTH_REQUEST, new GenericWriteHandler<>());
        connStateMachine.addHandler(AuthConnectionState.AUTH_READ_RESPONSE, new ReadResponseHandler<>());
        connStateMachine.addHandler(AuthConnectionState.AUTO_CHECK_RESPONSE, new VerifyGatewayPasswordStep<>());
        // Only the string-list write, its check and the connect and finish steps receive the
        // progress callback; the counter and authentication steps report no progress.
        connStateMachine.addHandler(AuthConnectionState.SEND_REQUEST, new WriteStringListState(onProgressCallback));
        connStateMachine.addHandler(AuthConnectionState.READ_RESPONSE, new ReadResponseHandler<StringListResult>());
        connStateMachine.addHandler(AuthConnectionState.CHECK_RESPONSE, new EncryptionConfigResponseStep(onProgressCallback));
        connStateMachine.addHandler(AuthConnectionState.FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, StringListResult, GattProvider> connStateMachine) {
        // Completion is reported only when the state machine finishes; errors go through the error
        // callback given to the base class.
        onConnectionCompleteCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, StringListResult, GattProvider> createStateMachine(StringListResult connectionParams) {
        // States are chained in protocol order: a state entered on CHARACTERISTIC_WRITE reads the
        // reply to the preceding write, a state entered on CHARACTERISTIC_READ checks it, and
        // NEXT_STATE leads from one exchange to the next. Reordering these entries changes which
        // handler sees which GATT event.
        return StateMachine.startAt(AuthConnectionState.INIT)
                .on(AuthConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(AuthConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(AuthConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(AuthConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(AuthConnectionState.AUTH_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(AuthConnectionState.AUTH_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(AuthConnectionState.AUTO_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(AuthConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(AuthConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(AuthConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(AuthConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(connectionParams);
    }
}
