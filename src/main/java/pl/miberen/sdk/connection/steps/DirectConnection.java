package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

/**
 * An implementation of {@link BaseConnectionOperation} driven by an {@link IndexedValueInfo} context.
 * The states run in this order:
 *
 * <ol>
 *     <li>CONNECT</li>
 *     <li>ENCRYPTION_CTR_REQUEST</li>
 *     <li>ENCRYPTION_CTR_READ_RESPONSE</li>
 *     <li>ENCRYPTION_CTR_CHECK_RESPONSE - check the counter value</li>
 *     <li>SEND_REQUEST</li>
 *     <li>READ_RESPONSE</li>
 *     <li>CHECK_RESPONSE</li>
 *     <li>FINISH - reports full progress, then the completion callback is called</li>
 * </ol>
 *
 * @see ConnectProgressState
 * @see TurnoffTimeWriter
 * @see CharacteristicCheckStep
 * @see CtrRequestStep
 * @see EncryptionCtrCheckState
 * @see FinishState
 * @see ReadResponseHandler
 */
class DirectConnection extends BaseConnectionOperation<IndexedValueInfo> {

    private final OnConnectionCompleteCallback connectionCompleteCallback;

    DirectConnection(Context context, BluetoothDevice bluetoothDevice,
                     OnProgressCallback onProgressCallback, OnErrorCallback onErrorCallback,
                     OnConnectionCompleteCallback onConnectionCompleteCallback, int turnoffTime, String key) {
        // The context holds the address, turnoff time and key, which is used as the name for
        // encryption.
        super(context, bluetoothDevice, onProgressCallback,
                onErrorCallback, new IndexedValueInfo(bluetoothDevice.getAddress(), turnoffTime, key));
        this.connectionCompleteCallback = onConnectionCompleteCallback;
    }

    @Override
    StateMachine<ConnectionState, IndexedValueInfo, GattProvider> createStateMachine(IndexedValueInfo context) {
        // The connect, counter, request, read and check steps follow the same event chain as the
        // other operations, so the handlers rely on this fixed order.
        return StateMachine.startAt(NbIotConnectionStep.INIT)
                .on(NbIotConnectionStep.CONNECT, ConnectionState.CONNECTED)
                .on(NbIotConnectionStep.ENCRYPTION_CTR_REQUEST, ConnectionState.DISCOVERED)
                .on(NbIotConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(NbIotConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(NbIotConnectionStep.SEND_REQUEST, ConnectionState.NEXT_STATE)
                .on(NbIotConnectionStep.READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(NbIotConnectionStep.CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(NbIotConnectionStep.FINISH, ConnectionState.CLOSE_CONNECTION)
                .create(context);
    }

    @Override
    void registerStates(StateMachine<ConnectionState, IndexedValueInfo, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        stateMachine.addHandler(NbIotConnectionStep.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        // This step throws if encryption is active but the key is empty.
        stateMachine.addHandler(NbIotConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(NbIotConnectionStep.SEND_REQUEST, new TurnoffTimeWriter(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(NbIotConnectionStep.CHECK_RESPONSE, new CharacteristicCheckStep(progressCallback));
        stateMachine.addHandler(NbIotConnectionStep.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionState, IndexedValueInfo, GattProvider> stateMachine) {
        // This is called only after FINISH has been reached, which happens on CLOSE_CONNECTION.
        connectionCompleteCallback.onComplete();
    }

}
