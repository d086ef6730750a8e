/*
 * Sets up a connection flow whose state object is a ToggleEncryptionState in ENABLE mode.
 * registerStates binds a handler to each KeyExchangeEvent step, and createStateMachine fixes the
 * order of those steps and the ConnectionEvent paired with each. onFinished calls the completion
 * callback with no result data.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

class EnableDeviceConnection extends BaseConnection<ToggleEncryptionState> {
    private final OnConnectionCompleteCallback connectionCallback;

    EnableDeviceConnection(Context context, BluetoothDevice d, OnProgressCallback progressCallback,
                           OnErrorCallback errorCallback, OnConnectionCompleteCallback connectionCallback,
                           String userToken, int pin) {
        // The state object is built from the device address, the ENABLE mode, the pin and the
        // token; pin comes before userToken here, the reverse of this constructor's own parameter
        // order.
        super(context, d, progressCallback, errorCallback, new ToggleEncryptionState(d.getAddress(),
                ToggleEncryptionState.ToggleMode.ENABLE, pin, userToken));
        this.connectionCallback = connectionCallback;
    }


    @Override
    void registerStates(StateMachine<ConnectionEvent, ToggleEncryptionState, GattProvider> sm,
                        OnProgressCallback progressCallback) {
        // The two read steps share generic ReadResponseHandler instances. Each send and check step
        // gets its own handler class, and each of those handlers receives the progress callback.
        sm.addHandler(KeyExchangeEvent.CONNECT, new ConnectProgressState<>(progressCallback));
        sm.addHandler(KeyExchangeEvent.SEND_CONTROL_REQUEST, new ThresholdCommand2(progressCallback));
        sm.addHandler(KeyExchangeEvent.READ_CONTROL_RESPONSE, new ReadResponseHandler<>());
        sm.addHandler(KeyExchangeEvent.CHECK_CONTROL_RESPONSE, new PasswordHandler2(progressCallback));
        sm.addHandler(KeyExchangeEvent.SEND_KEY_REQUEST, new WriteKeyStep(progressCallback));
        sm.addHandler(KeyExchangeEvent.READ_KEY_RESPONSE, new ReadResponseHandler<>());
        sm.addHandler(KeyExchangeEvent.CHECK_KEY_RESPONSE, new PinResponseVerifier(progressCallback));
        sm.addHandler(KeyExchangeEvent.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, ToggleEncryptionState, GattProvider> sm) {
        connectionCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, ToggleEncryptionState, GattProvider> createStateMachine(ToggleEncryptionState ctx) {
        // Each step registered above appears here once, after the INIT start, so adding a step
        // means changing both methods. An event alone does not name a step: CHARACTERISTIC_WRITE
        // pairs with both read steps and CHARACTERISTIC_READ with both check steps, so which step
        // follows depends on where the chain currently is.
        return StateMachine
                .<KeyExchangeEvent, ConnectionEvent, ToggleEncryptionState, GattProvider>startAt(KeyExchangeEvent.INIT)
                .on(KeyExchangeEvent.CONNECT, ConnectionEvent.CONNECTED)
                .on(KeyExchangeEvent.SEND_CONTROL_REQUEST, ConnectionEvent.DISCOVERED)
                .on(KeyExchangeEvent.READ_CONTROL_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(KeyExchangeEvent.CHECK_CONTROL_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(KeyExchangeEvent.SEND_KEY_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(KeyExchangeEvent.READ_KEY_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(KeyExchangeEvent.CHECK_KEY_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(KeyExchangeEvent.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(ctx);
    }
}
