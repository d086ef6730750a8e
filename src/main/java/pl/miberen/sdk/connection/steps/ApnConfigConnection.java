package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.ApnConfiguration;

/**
 * Reads or sets the APN configuration. First it fetches and checks the encryption counter, then it
 * sends the configuration request and parses the reply into an ApnConfiguration.
 */
class ApnConfigConnection extends BaseConnectionOperation<ApnSettings> {

    private final OnConnectionResultCallback<ApnConfiguration> resultCallback;

    ApnConfigConnection(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback,
                        OnConnectionResultCallback<ApnConfiguration> resultCallback, int dataPoints, String configuration) {
        // dataPoints and configuration are put into the context for the request step to use.
        super(context, device, progressCallback, errorCallback, new ApnSettings(device.getAddress(), dataPoints, configuration));
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionState, ApnSettings, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        stateMachine.addHandler(NbIotConnectionStep.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(NbIotConnectionStep.SEND_REQUEST, new SetIntervalCommand(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(NbIotConnectionStep.CHECK_RESPONSE, new ApnConfigurationTask(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionState, ApnSettings, GattProvider> stateMachine) {
        // Returns whatever the check step stored in the context; if that step stored nothing, the
        // callback gets that value unchanged.
        resultCallback.onResult(stateMachine.getContext().getApnConfiguration());
    }

    @Override
    StateMachine<ConnectionState, ApnSettings, GattProvider> createStateMachine(ApnSettings initialValue) {
        // The write, read and check pattern happens twice: once for the encryption counter and
        // once for the APN request. SEND_REQUEST is keyed to NEXT_STATE, not to a GATT event, so
        // the counter check must emit NEXT_STATE to start the second exchange. READ_RESPONSE and
        // CHECK_RESPONSE reuse CHARACTERISTIC_WRITE and CHARACTERISTIC_READ.
        return StateMachine.from(NbIotConnectionStep.INIT)
                .on(NbIotConnectionStep.CONNECT, ConnectionState.CONNECTED)
                .on(NbIotConnectionStep.ENCRYPTION_CTR_REQUEST, ConnectionState.DISCOVERED)
                .on(NbIotConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(NbIotConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(NbIotConnectionStep.SEND_REQUEST, ConnectionState.NEXT_STATE)
                .on(NbIotConnectionStep.READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(NbIotConnectionStep.CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(NbIotConnectionStep.FINISH, ConnectionState.CLOSE_CONNECTION)
                .create(initialValue);
    }
}
