package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

/**
 * Same two-exchange flow as the APN operation, but here the second exchange writes a measurement
 * configuration. The final integer is reported from the context.
 */
class EncryptionCounterConnection extends BaseConnectionOperation<IntPairValue> {

    private final OnConnectionResultCallback<Integer> resultCallback;

    EncryptionCounterConnection(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback,
                                OnConnectionResultCallback<Integer> resultCallback,
                                int dataPoints, String configuration) {
        // dataPoints and configuration travel in the context to MeasurementConfigWriteTask.
        super(context, device, progressCallback, errorCallback, new IntPairValue(device.getAddress(), dataPoints, configuration));
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionState, IntPairValue, GattProvider> stateMachine,
                        OnProgressCallback progressCallback) {
        stateMachine.addHandler(NbIotConnectionStep.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(NbIotConnectionStep.SEND_REQUEST, new MeasurementConfigWriteTask(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(NbIotConnectionStep.CHECK_RESPONSE, new ResponseReader(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionState, IntPairValue, GattProvider> stateMachine) {
        // Reports the context's current value as set by ResponseReader. Integer is boxed, so the
        // callback receives whatever the context holds at FINISH.
        resultCallback.onResult(stateMachine.getContext().getCurrent());
    }

    @Override
    StateMachine<ConnectionState, IntPairValue, GattProvider> createStateMachine(IntPairValue initialValue) {
        // Same transitions as the APN operation. NEXT_STATE must follow the counter check, or
        // SEND_REQUEST never runs. Both read steps share the CHARACTERISTIC_WRITE and
        // CHARACTERISTIC_READ triggers, so which handler runs depends on the current step.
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
