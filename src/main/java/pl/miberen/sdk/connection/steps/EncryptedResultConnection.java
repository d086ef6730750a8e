/*
 * Runs an encrypted device-setting command and returns one integer from the reply to the caller. A
 * PagedContext built from the device address, a count and a name is shared by all states.
 * VerifyPinStep writes the parsed value into it with setIndex, and onFinished hands getIndex() to
 * the result callback. The run is connect, encryption counter exchange, command round trip,
 * finish.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

class EncryptedResultConnection extends BaseConnection<PagedContext> {

    private final OnConnectionResultCallback<Integer> resultCallback;

    EncryptedResultConnection(Context context, BluetoothDevice bluetoothDevice, OnProgressCallback onProgressCallback,
                              OnErrorCallback onErrorCallback, OnConnectionResultCallback<Integer> resultCallback,
                              int count, String name) {
        super(context, bluetoothDevice, onProgressCallback, onErrorCallback, new PagedContext(bluetoothDevice.getAddress(), count, name));
        this.resultCallback = resultCallback;
    }

    /**
     * Each state in the createStateMachine chain except INIT gets exactly one handler.
     * CHECK_RESPONSE uses VerifyPinStep, which stores the index that onFinished later reads.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, PagedContext, GattProvider> stateMachine, OnProgressCallback onProgressCallback) {
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(onProgressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new DeviceSettingCommand(onProgressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new VerifyPinStep(onProgressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(onProgressCallback));
    }

    /**
     * Passes on whatever index the shared context holds; VerifyPinStep sets it before firing
     * CLOSE_CONNECTION.
     */
    @Override
    void onFinished(StateMachine<ConnectionEvent, PagedContext, GattProvider> stateMachine) {
        resultCallback.onResult(stateMachine.getContext().getIndex());
    }

    /**
     * CHARACTERISTIC_WRITE and CHARACTERISTIC_READ each appear twice, first for the counter
     * exchange and then for the command's reply; NEXT_STATE leads from one to the other.
     */
    @Override
    StateMachine<ConnectionEvent, PagedContext, GattProvider> createStateMachine(PagedContext context) {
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
