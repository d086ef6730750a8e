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
class NbIotConnectStep extends BaseConnectionOperation<ApnSettings> {
    /**
     * Invoked only from onFinished, so the caller hears of success only after the state machine
     * reaches its end.
     */
    private final OnConnectionCompleteCallback completeCallback;

    NbIotConnectStep(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionCompleteCallback completeCallback, ApnConfiguration apnConfiguration, int attempts, String name) {
        super(context, device, progressCallback, errorCallback, new ApnSettings(device.getAddress(), apnConfiguration, attempts, name));
        this.completeCallback = completeCallback;
    }

    /**
     * Handler keys must match the stages wired in createStateMachine; a stage without a handler
     * leaves the machine with nothing to run on that event.
     */
    @Override
    void registerStates(StateMachine<ConnectionState, ApnSettings, GattProvider> machine, OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionStage.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionStage.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionStage.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionStage.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // The counter handshake is registered before this writer, so the APN request is written
        // only after the counter check stage has run.
        machine.addHandler(ConnectionStage.SEND_REQUEST, new ApnConfigurationWriter(progressCallback));
        machine.addHandler(ConnectionStage.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionStage.CHECK_RESPONSE, new ApnWriteTask(progressCallback));
        machine.addHandler(ConnectionStage.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionState, ApnSettings, GattProvider> machine) {
        completeCallback.onComplete();
    }

    /**
     * Each stage fires on a GATT event: writes lead to read stages, reads lead to check stages,
     * and NEXT_STATE moves from the counter check to the APN request without waiting for the
     * radio.
     */
    @Override
    StateMachine<ConnectionState, ApnSettings, GattProvider> createStateMachine(ApnSettings context) {
        return StateMachine.startAt(ConnectionStage.INIT)
                .on(ConnectionStage.CONNECT, ConnectionState.CONNECTED)
                .on(ConnectionStage.ENCRYPTION_CTR_REQUEST, ConnectionState.DISCOVERED)
                .on(ConnectionStage.ENCRYPTION_CTR_READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(ConnectionStage.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(ConnectionStage.SEND_REQUEST, ConnectionState.NEXT_STATE)
                .on(ConnectionStage.READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(ConnectionStage.CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(ConnectionStage.FINISH, ConnectionState.CLOSE_CONNECTION)
                .create(context);
    }
}
