package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

/**
 * Sends a parameter command without the authentication phase and reports an integer read from the
 * reply.
 */
class ConnectWithResultFlow extends BaseConnectionOperation<RangeContext> {

    private final OnConnectionResultCallback<Integer> resultCallback;

    ConnectWithResultFlow(Context context,
                          BluetoothDevice bluetoothDevice,
                          OnProgressCallback progressCallback,
                          OnErrorCallback errorCallback,
                          OnConnectionResultCallback<Integer> resultCallback,
                          int range,
                          String password) {
        super(context,
                bluetoothDevice,
                progressCallback,
                errorCallback,
                new RangeContext(bluetoothDevice.getAddress(), range, password));
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionState, RangeContext, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        stateMachine.addHandler(NbIotConnectionStep.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(NbIotConnectionStep.SEND_REQUEST, new ParameterCommandWriter(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(NbIotConnectionStep.CHECK_RESPONSE, new IntegerResponseHandler(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionState, RangeContext, GattProvider> stateMachine) {
        // The result passed back is the context's start value, which IntegerResponseHandler is
        // expected to have filled in.
        resultCallback.onResult(stateMachine.getContext().getStart());
    }

    @Override
    StateMachine<ConnectionState, RangeContext, GattProvider> buildStateMachine(RangeContext commandInfo) {
        // Uses NbIotConnectionStep, so its step names must match those used in registerStates, not
        // those of ConnectionStep.
        return StateMachine.<ConnectionState, RangeContext, GattProvider>startAt(NbIotConnectionStep.INIT)
                .on(NbIotConnectionStep.CONNECT, ConnectionState.CONNECTED)
                .on(NbIotConnectionStep.ENCRYPTION_CTR_REQUEST, ConnectionState.DISCOVERED)
                .on(NbIotConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(NbIotConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(NbIotConnectionStep.SEND_REQUEST, ConnectionState.NEXT_STATE)
                .on(NbIotConnectionStep.READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(NbIotConnectionStep.CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(NbIotConnectionStep.FINISH, ConnectionState.CLOSE_CONNECTION)
                .create(commandInfo);

    }

}
