/*
 * Runs the NB-IoT APN setup as a connection state machine. It negotiates the encryption counter,
 * writes the APN configuration, reads the reply and checks it with ApnWriteTask, then finishes.
 * The constructor wraps the device address, the APN configuration, the attempt count and the name
 * in an ApnSettings context for the handlers to use. The state and event pairing matches
 * ConnectStep; only the handlers for sending the request and checking the response differ.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.ApnConfiguration;

/**
 * Connection operation that negotiates the encryption counter and then sends the APN configuration.
 */
class NbIotConnectStep extends BaseConnection<ApnSettings> {
    /**
     * Called only from onFinished.
     */
    private final OnConnectionCompleteCallback completeCallback;

    NbIotConnectStep(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionCompleteCallback completeCallback, ApnConfiguration apnConfiguration, int attempts, String name) {
        // The device address goes into the context for use by the checksum code, and the attempt
        // count travels with the APN configuration.
        super(context, device, progressCallback, errorCallback, new ApnSettings(device.getAddress(), apnConfiguration, attempts, name));
        this.completeCallback = completeCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, ApnSettings, GattProvider> machine, OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // ApnConfigurationWriter sends the request and ApnWriteTask checks the reply. The other
        // handlers are the same types ConnectStep registers.
        machine.addHandler(ConnectionState.SEND_REQUEST, new ApnConfigurationWriter(progressCallback));
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new ApnWriteTask(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, ApnSettings, GattProvider> machine) {
        completeCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, ApnSettings, GattProvider> createStateMachine(ApnSettings context) {
        // Each on() call pairs a state with an event. Write and read events appear twice, once for
        // the counter exchange and once for the APN exchange. CLOSE_CONNECTION leads to FINISH.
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
