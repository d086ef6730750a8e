/*
 * Runs a BLE session that sends a request and checks the device's reply, using a
 * ToggleEncryptionState context set to DISABLE. registerStates binds a handler to each state and
 * createStateMachine orders them. The flow connects, performs an encryption counter exchange, then
 * sends the request, reads the response and checks it. It ends in FINISH on CLOSE_CONNECTION,
 * after which onFinished calls the completion callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_READ;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_WRITE;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CLOSE_CONNECTION;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CONNECTED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DISCOVERED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.NEXT_STATE;
import static pl.miberen.sdk.connection.steps.ConnectionState.CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.CONNECT;
import static pl.miberen.sdk.connection.steps.ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.ENCRYPTION_CTR_READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.ENCRYPTION_CTR_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionState.FINISH;
import static pl.miberen.sdk.connection.steps.ConnectionState.READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.SEND_REQUEST;

class PinConnectTask extends BaseConnection<ToggleEncryptionState> {

    private final OnConnectionCompleteCallback callback;

    PinConnectTask(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionCompleteCallback callback, int channel, String area) {
        // The context is built from this device's address together with the channel and area, so
        // each task instance serves one device.
        super(context, device, progressCallback, errorCallback, new ToggleEncryptionState(device.getAddress(), ToggleEncryptionState.ToggleMode.DISABLE, channel, area));
        this.callback = callback;
    }

    /**
     * ReadResponseHandler appears twice, because both exchanges need a plain read of the reply
     * after the write before their check step can run.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, ToggleEncryptionState, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        stateMachine.addHandler(CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(SEND_REQUEST, new ThresholdCommand2(progressCallback));
        stateMachine.addHandler(READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(CHECK_RESPONSE, new PinCheckStep(progressCallback));
        stateMachine.addHandler(FINISH, new FinishState<>(progressCallback));
    }

    /**
     * Only completion is reported; the callback receives no value.
     */
    @Override
    void onFinished(StateMachine<ConnectionEvent, ToggleEncryptionState, GattProvider> stateMachine) {
        callback.onComplete();
    }

    /**
     * Both exchanges follow the same pattern: a handler writes to the device, the write callback
     * moves to a ReadResponseHandler, and the read callback moves to a state that checks the
     * value. SEND_REQUEST is entered on NEXT_STATE, which no GATT callback produces, so the
     * counter check handler has to raise it. FINISH needs CLOSE_CONNECTION, raised by a handler
     * when the check passes.
     */
    @Override
    StateMachine<ConnectionEvent, ToggleEncryptionState, GattProvider> createStateMachine(ToggleEncryptionState context) {
        return StateMachine.startAt(ConnectionState.INIT)
                .on(CONNECT, CONNECTED)
                .on(ENCRYPTION_CTR_REQUEST, DISCOVERED)
                .on(ENCRYPTION_CTR_READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(ENCRYPTION_CTR_CHECK_RESPONSE, CHARACTERISTIC_READ)
                .on(SEND_REQUEST, NEXT_STATE)
                .on(READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(CHECK_RESPONSE, CHARACTERISTIC_READ)
                .on(FINISH, CLOSE_CONNECTION)
                .create(context);
    }
}
