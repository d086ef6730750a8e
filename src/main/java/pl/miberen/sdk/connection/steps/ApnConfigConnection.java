/*
 * Runs one APN configuration exchange with a Bluetooth device through a state machine. The
 * machine's shared context is an ApnSettings built from the device address, a data point count and
 * a configuration string. createStateMachine pairs each state with an event, starting at INIT, and
 * registerStates attaches one handler to each of those states. The handlers run in this order:
 * connect, an encryption counter request with its read and check, then the main request with its
 * read and check, and finish. When the run ends, onFinished passes the APN configuration held in
 * the context to the caller's callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.ApnConfiguration;

class ApnConfigConnection extends BaseConnection<ApnSettings> {

    /**
     * Called only from onFinished, so the caller gets a result only after the machine reaches its
     * end.
     */
    private final OnConnectionResultCallback<ApnConfiguration> resultCallback;

    ApnConfigConnection(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback,
                        OnConnectionResultCallback<ApnConfiguration> resultCallback, int dataPoints, String configuration) {
        // The settings object becomes the machine's context, so every handler shares this one
        // instance; getAddress is called here, so device must not be null.
        super(context, device, progressCallback, errorCallback, new ApnSettings(device.getAddress(), dataPoints, configuration));
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, ApnSettings, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        // The counter exchange reuses the same read handler as the main exchange; only the check
        // step that follows it differs.
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // This state is paired with NEXT_STATE rather than a GATT event, so the main request
        // starts only after the counter check moves the machine on.
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new SetIntervalCommand(progressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new ApnConfigurationTask(progressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, ApnSettings, GattProvider> stateMachine) {
        // Reads the configuration from the context when the run finishes, so the caller sees
        // whatever the CHECK_RESPONSE handler left there.
        resultCallback.onResult(stateMachine.getContext().getApnConfiguration());
    }

    @Override
    StateMachine<ConnectionEvent, ApnSettings, GattProvider> createStateMachine(ApnSettings initialValue) {
        // Every state paired with an event here also has a handler in registerStates; a new state
        // needs an entry in both places.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(initialValue);
    }
}
