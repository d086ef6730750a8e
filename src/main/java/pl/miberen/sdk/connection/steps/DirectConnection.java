/*
 * Runs one connection as a state machine over an IndexedValueInfo context built from the device
 * address, turnoff time and key. createStateMachine pairs each state with the event that leads
 * into it, and registerStates gives every state its handler. The shared context carries data
 * between handlers, such as the counter that EncryptionCtrCheckState stores in it. Once
 * FinishState ends the machine, onFinished hands completion to the caller's callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

/**
 * An implementation of {@link BaseConnection} driven by an {@link IndexedValueInfo} context.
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
class DirectConnection extends BaseConnection<IndexedValueInfo> {

    /**
     * Invoked only from onFinished, after the machine has finished.
     */
    private final OnConnectionCompleteCallback connectionCompleteCallback;

    DirectConnection(Context context, BluetoothDevice bluetoothDevice,
                     OnProgressCallback onProgressCallback, OnErrorCallback onErrorCallback,
                     OnConnectionCompleteCallback onConnectionCompleteCallback, int turnoffTime, String key) {
        // The context is created here from the device address plus the turnoff time and key, and
        // it lives for this connection.
        super(context, bluetoothDevice, onProgressCallback,
                onErrorCallback, new IndexedValueInfo(bluetoothDevice.getAddress(), turnoffTime, key));
        this.connectionCompleteCallback = onConnectionCompleteCallback;
    }

    @Override
    StateMachine<ConnectionEvent, IndexedValueInfo, GattProvider> createStateMachine(IndexedValueInfo context) {
        // Each event is the one that moves the machine into the state it is paired with. Write and
        // read events appear in both the counter exchange and the request exchange, so keep this
        // chain in step with the handlers in registerStates.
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

    @Override
    void registerStates(StateMachine<ConnectionEvent, IndexedValueInfo, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        // Stores the device counter in the context and raises NEXT_STATE itself, which leads into
        // SEND_REQUEST.
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // The progress callback goes to the connect, send, check and finish handlers; the counter
        // handlers are given none.
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new TurnoffTimeWriter(progressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new CharacteristicCheckStep(progressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, IndexedValueInfo, GattProvider> stateMachine) {
        connectionCompleteCallback.onComplete();
    }

}
