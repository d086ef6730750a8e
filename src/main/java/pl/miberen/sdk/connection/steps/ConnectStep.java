/*
 * Runs a connection operation as a state machine. It first exchanges an encryption counter with
 * the device, then sends the request built from the connection interval, latency and PIN, checks
 * the reply and finishes. The constructor stores these inputs in an IntPairValue context that the
 * handlers read from. registerStates attaches one handler to each state, createStateMachine pairs
 * each state with the event listed beside it, and onFinished reports success through the
 * completion callback.
 */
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
class ConnectStep extends BaseConnection<IntPairValue> {

    /**
     * Invoked exactly once, from onFinished.
     */
    private final OnConnectionCompleteCallback completeCallback;

    ConnectStep(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionCompleteCallback completeCallback, int connInterval, int connIntervalLatency, String pin) {
        // The context is keyed by the device's Bluetooth address. Handlers later pass that address
        // to the checksum routines.
        super(context, device, progressCallback, errorCallback, new IntPairValue(device.getAddress(), connInterval, connIntervalLatency, pin));
        this.completeCallback = completeCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, IntPairValue, GattProvider> machine, OnProgressCallback progressCallback) {
        // Handlers that report progress share the caller's progressCallback. A separate
        // ReadResponseHandler instance is registered for the counter exchange and another for the
        // request exchange.
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // RatioWriteTask and ResponseChecker are the only handlers specific to this operation. The
        // counter, connect and finish handlers are the same types that NbIotConnectStep uses.
        machine.addHandler(ConnectionState.SEND_REQUEST, new RatioWriteTask(progressCallback));
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new ResponseChecker(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, IntPairValue, GattProvider> machine) {
        completeCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, IntPairValue, GattProvider> createStateMachine(IntPairValue context) {
        // CHARACTERISTIC_WRITE and CHARACTERISTIC_READ are each listed twice: once for the
        // encryption counter exchange and once for the request exchange. The sequence runs
        // CONNECTED, DISCOVERED, write, read, NEXT_STATE, write, read, and then CLOSE_CONNECTION.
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
