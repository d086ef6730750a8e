package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.TransferLimitConfiguration;

/**
 * Writes an NB-IoT transfer limit: it gets the counter, reads the software version, then sends the
 * limit and checks the reply.
 */
class TransferLimitConnection extends BaseConnectionOperation<NbIotTransferLimitInfo> {

    private final OnConnectionCompleteCallback connectionCompleteCallback;

    TransferLimitConnection(Context context,
                            BluetoothDevice bluetoothDevice,
                            OnProgressCallback progressCallback,
                            OnErrorCallback errorCallback,
                            OnConnectionCompleteCallback connectionCompleteCallback,
                            TransferLimitConfiguration transferLimitConfiguration,
                            int manufacturerKey,
                            String key) {
        super(context,
                bluetoothDevice,
                progressCallback,
                errorCallback,
                new NbIotTransferLimitInfo(bluetoothDevice.getAddress(), transferLimitConfiguration, manufacturerKey, key));
        this.connectionCompleteCallback = connectionCompleteCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionState, NbIotTransferLimitInfo, GattProvider> stateMachine,
                        OnProgressCallback progressCallback) {
        stateMachine.addHandler(NbIotConnectionStep.CONNECT, new ConnectProgressState<>(progressCallback));
        // The counter request uses CtrRequestStep, whose frame is always plain because encryption
        // cannot start yet.
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // The software version is read before the limit is sent, which lets later steps depend on
        // it.
        stateMachine.addHandler(NbIotConnectionStep.REQUEST_SW, new EncryptedRequestState<>());
        stateMachine.addHandler(NbIotConnectionStep.REQUEST_READ_SW, new ReadResponseHandler<>());
        stateMachine.addHandler(NbIotConnectionStep.READ_SW, new SoftwareVersionStep<>());
        stateMachine.addHandler(NbIotConnectionStep.SEND_REQUEST, new TransferLimitWriter(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.READ_RESPONSE, new ReadResponseHandler<>());
        // The reply to the limit write is checked by PinCheckTask.
        stateMachine.addHandler(NbIotConnectionStep.CHECK_RESPONSE, new PinCheckTask(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionState, NbIotTransferLimitInfo, GattProvider> stateMachine) {
        connectionCompleteCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionState, NbIotTransferLimitInfo, GattProvider> buildStateMachine(NbIotTransferLimitInfo task) {
        // Steps run in this order; each step is entered on the paired event, with NEXT_STATE
        // starting each new request after a check.
        return StateMachine.startAt(NbIotConnectionStep.INIT)
                .on(NbIotConnectionStep.CONNECT, ConnectionState.CONNECTED)
                .on(NbIotConnectionStep.ENCRYPTION_CTR_REQUEST, ConnectionState.DISCOVERED)
                .on(NbIotConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(NbIotConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(NbIotConnectionStep.REQUEST_SW, ConnectionState.NEXT_STATE)
                .on(NbIotConnectionStep.REQUEST_READ_SW, ConnectionState.CHARACTERISTIC_WRITE)
                .on(NbIotConnectionStep.READ_SW, ConnectionState.CHARACTERISTIC_READ)
                .on(NbIotConnectionStep.SEND_REQUEST, ConnectionState.NEXT_STATE)
                .on(NbIotConnectionStep.READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(NbIotConnectionStep.CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(NbIotConnectionStep.FINISH, ConnectionState.CLOSE_CONNECTION)
                .create(task);
    }
}
