/*
 * Runs a BLE exchange that connects, obtains an encryption counter, writes a request from a
 * SelfTestResult context holding the device address, delay and key, checks the reply, and returns
 * the context's SelfTestData. The event chain matches the other encrypted operations; the
 * SEND_REQUEST and CHECK_RESPONSE handlers and the context type are what differ. The context is
 * the single object the handlers share, and the result is read from it only once the machine
 * finishes.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.SelfTestData;

class SelfTestOperation extends BaseConnection<SelfTestResult> {
    /**
     * Receives the SelfTestData that onFinished takes from the context.
     */
    private final OnConnectionResultCallback<SelfTestData> onResultCallback;

    SelfTestOperation(Context context, BluetoothDevice bluetoothDevice,
                      OnProgressCallback onProgressCallback,
                      OnErrorCallback onErrorCallback,
                      OnConnectionResultCallback<SelfTestData> onResultCallback,
                      int delay,
                      String key) {
        // One context object per operation carries the delay and key to the handlers and is later
        // the source of the result.
        super(
                context,
                bluetoothDevice,
                onProgressCallback,
                onErrorCallback,
                new SelfTestResult(
                        bluetoothDevice.getAddress(),
                        delay,
                        key)
        );
        this.onResultCallback = onResultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, SelfTestResult, GattProvider> stateMachine, OnProgressCallback onProgressCallback) {
        // INIT has no handler; the machine starts there and leaves it on CONNECTED.
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(onProgressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new DelayWriteHandler(onProgressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new SelfTestHandler(onProgressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, SelfTestResult, GattProvider> stateMachine) {
        // Reads getSelfTestData in onFinished, so it reflects what the context holds after the
        // earlier states have run.
        onResultCallback.onResult(stateMachine.getContext().getSelfTestData());
    }

    @Override
    StateMachine<ConnectionEvent, SelfTestResult, GattProvider> createStateMachine(SelfTestResult context) {
        // Event order: CONNECTED, DISCOVERED, write, read, NEXT_STATE, write, read,
        // CLOSE_CONNECTION; write and read completions each lead to two states, so line order
        // matters.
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
