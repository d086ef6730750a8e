package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

/**
 * Connection operation that negotiates the encryption counter and then sends its request.
 */
class ConnectStep extends BaseConnectionOperation<IntPairValue> {

    private final OnConnectionCompleteCallback completeCallback;

    ConnectStep(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionCompleteCallback completeCallback, int connInterval, int connIntervalLatency, String pin) {
        super(context, device, progressCallback, errorCallback, new IntPairValue(device.getAddress(), connInterval, connIntervalLatency, pin));
        this.completeCallback = completeCallback;
    }

    /**
     * The encryption counter stages come first, so the request written at SEND_REQUEST runs after
     * the counter check stage.
     */
    @Override
    void registerStates(StateMachine<ConnectionState, IntPairValue, GattProvider> machine, OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionStage.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionStage.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionStage.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionStage.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // ReadResponseHandler is reused for both response reads; the checker registered after it
        // decides what the read bytes mean.
        machine.addHandler(ConnectionStage.SEND_REQUEST, new RatioWriteTask(progressCallback));
        machine.addHandler(ConnectionStage.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionStage.CHECK_RESPONSE, new ResponseChecker(progressCallback));
        machine.addHandler(ConnectionStage.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionState, IntPairValue, GattProvider> machine) {
        completeCallback.onComplete();
    }

    /**
     * The counter exchange and the request exchange use the same write, read, check pattern,
     * driven by CHARACTERISTIC_WRITE then CHARACTERISTIC_READ events; FINISH runs on
     * CLOSE_CONNECTION.
     */
    @Override
    StateMachine<ConnectionState, IntPairValue, GattProvider> createStateMachine(IntPairValue context) {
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
