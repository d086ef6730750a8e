/*
 * Runs a connection that writes a parameter command built from a range value and reports an
 * integer result. Its steps mirror ConnectFlow but leave out the auth exchange: after the counter
 * exchange the flow goes straight to SEND_REQUEST, then reads and checks the reply. When the flow
 * finishes, onFinished passes the RangeContext's start value to the result callback, so the result
 * has to be in the shared context by then.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ConnectWithResultFlow extends BaseConnection<RangeContext> {

    /**
     * Receives the Integer taken from RangeContext.getStart when the flow finishes.
     */
    private final OnConnectionResultCallback<Integer> resultCallback;

    ConnectWithResultFlow(Context context,
                          BluetoothDevice bluetoothDevice,
                          OnProgressCallback progressCallback,
                          OnErrorCallback errorCallback,
                          OnConnectionResultCallback<Integer> resultCallback,
                          int range,
                          String password) {
        // The device address, range and password are wrapped into the one context that every step
        // of this flow shares.
        super(context,
                bluetoothDevice,
                progressCallback,
                errorCallback,
                new RangeContext(bluetoothDevice.getAddress(), range, password));
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, RangeContext, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        // These registrations are keyed by ConnectionState. Unlike ConnectFlow there are no auth
        // steps, so the counter check is followed directly by the parameter write.
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // Writes the command built from the context's range, with progress reported along the way.
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new ParameterCommandWriter(progressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        // Checks the reply before FINISH. onFinished reads the result from the context rather than
        // from this handler.
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new IntegerResponseHandler(progressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, RangeContext, GattProvider> stateMachine) {
        // Whatever getStart holds once FINISH runs is what the caller receives.
        resultCallback.onResult(stateMachine.getContext().getStart());
    }

    /**
     * NEXT_STATE appears only once in this chain, so it always leads into SEND_REQUEST.
     */
    @Override
    StateMachine<ConnectionEvent, RangeContext, GattProvider> createStateMachine(RangeContext commandInfo) {
        // Uses ConnectionState, so its step names must match those used in registerStates, not
        // those of ConnectionStep.
        return StateMachine.<ConnectionEvent, RangeContext, GattProvider>startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(commandInfo);

    }

}
