/*
 * Runs a BLE connection that writes an NB-IoT transfer limit setting and reports completion. The
 * constructor wraps the device address, the TransferLimitConfiguration and both keys in an
 * NbIotTransferLimitInfo task. createStateMachine chains the steps, registerStates attaches a
 * handler to each, and onFinished calls the completion callback with no data. The sequence is
 * connect, counter request/read/check, a software version request/read, then the transfer limit
 * write, its read and check, and finish.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.TransferLimitConfiguration;

class TransferLimitConnection extends BaseConnection<NbIotTransferLimitInfo> {

    /**
     * Called only from onFinished; the callback carries no result data.
     */
    private final OnConnectionCompleteCallback connectionCompleteCallback;

    TransferLimitConnection(Context context,
                            BluetoothDevice bluetoothDevice,
                            OnProgressCallback progressCallback,
                            OnErrorCallback errorCallback,
                            OnConnectionCompleteCallback connectionCompleteCallback,
                            TransferLimitConfiguration transferLimitConfiguration,
                            int manufacturerKey,
                            String key) {
        // The task is built from the same BluetoothDevice being connected, so its address matches
        // the target. The int manufacturerKey and String key are passed on in that order.
        super(context,
                bluetoothDevice,
                progressCallback,
                errorCallback,
                new NbIotTransferLimitInfo(bluetoothDevice.getAddress(), transferLimitConfiguration, manufacturerKey, key));
        this.connectionCompleteCallback = connectionCompleteCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, NbIotTransferLimitInfo, GattProvider> stateMachine,
                        OnProgressCallback progressCallback) {
        // Each handler is keyed by the same ConnectionState constants that createStateMachine
        // uses, so adding a step means editing both methods. ReadResponseHandler is reused for all
        // three read steps, and CtrRequestStep sends its counter request unencrypted.
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(ConnectionState.REQUEST_SW, new EncryptedRequestState<>());
        stateMachine.addHandler(ConnectionState.REQUEST_READ_SW, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.READ_SW, new SoftwareVersionStep<>());
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new TransferLimitWriter(progressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new PinCheckTask(progressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, NbIotTransferLimitInfo, GattProvider> stateMachine) {
        connectionCompleteCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, NbIotTransferLimitInfo, GattProvider> createStateMachine(NbIotTransferLimitInfo task) {
        // Steps follow in order, each paired with a ConnectionEvent. GATT write and read callbacks
        // drive every request/read/check triple, NEXT_STATE starts the next request after a check,
        // and CLOSE_CONNECTION leads to FINISH.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.REQUEST_SW, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.REQUEST_READ_SW, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.READ_SW, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(task);
    }
}
