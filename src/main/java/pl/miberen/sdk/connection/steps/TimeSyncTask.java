/*
 * Runs a time-sync connection. The constructor builds a TimeSyncCommand from the device address,
 * the current date, the period and the key, and every handler shares it as the context. Unlike the
 * string-list connection, there is no authentication exchange: connect, the counter exchange, then
 * one request/read/check exchange for the time, then finish. onFinished reports completion through
 * the supplied callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Date;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

class TimeSyncTask extends BaseConnection<TimeSyncCommand> {

    private final OnConnectionCompleteCallback onConnectionCompleteCallback;

    /**
     * The period argument becomes the command's time slot.
     */
    TimeSyncTask(final Context context, final BluetoothDevice device, OnProgressCallback onProgressCallback,
                        OnErrorCallback onErrorCallback, OnConnectionCompleteCallback onConnectionCompleteCallback,
                        Date currentDate, int period, String key) {
        super(context, device, onProgressCallback, onErrorCallback,
                new TimeSyncCommand(device.getAddress(), currentDate, period, key));
        this.onConnectionCompleteCallback = onConnectionCompleteCallback;
    }


    @Override
    void registerStates(StateMachine<ConnectionEvent, TimeSyncCommand, GattProvider> connStateMachine, OnProgressCallback onProgressCallback) {
        connStateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(onProgressCallback));
        // The counter steps here use CtrRequestStep and EncryptionCtrCheckState, with
        // ReadResponseHandler for the read between them.
        connStateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        connStateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        connStateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // The request step is SetTimeCommand and the check step is WriteSettingsState; both
        // receive the progress callback.
        connStateMachine.addHandler(ConnectionState.SEND_REQUEST, new SetTimeCommand(onProgressCallback));
        connStateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<TimeSyncCommand>());
        connStateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new WriteSettingsState(onProgressCallback));
        connStateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, TimeSyncCommand, GattProvider> connStateMachine) {
        onConnectionCompleteCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, TimeSyncCommand, GattProvider> createStateMachine(TimeSyncCommand connectionParams) {
        // NEXT_STATE leads from the counter check straight to SEND_REQUEST. Write completions lead
        // into read states and read completions lead into check states, so the order of entries
        // fixes which handler receives each GATT event.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(connectionParams);
    }

}
