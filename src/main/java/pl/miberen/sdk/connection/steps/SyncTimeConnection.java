/*
 * Writes a date and count to the device and waits for its acknowledgement. The state machine runs
 * over a DateCountEntity built from the device address, the date and the count. Unlike the
 * encrypted connections, there is no counter exchange: WriteTimeState runs as soon as services are
 * discovered, then the reply is read and checked by AuthResponseStep before the machine finishes.
 * onFinished only signals completion.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Date;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

class SyncTimeConnection extends BaseConnection<DateCountEntity> {

    private final OnConnectionCompleteCallback onCompleteCallback;

    SyncTimeConnection(Context context, BluetoothDevice bluetoothDevice, OnProgressCallback onProgressCallback,
                       OnErrorCallback onErrorCallback, OnConnectionCompleteCallback onCompleteCallback, Date date, int count) {
        super(context, bluetoothDevice, onProgressCallback, onErrorCallback, new DateCountEntity(bluetoothDevice.getAddress(), date, count));
        this.onCompleteCallback = onCompleteCallback;
    }

    /**
     * One handler for each of the five states after INIT in createStateMachine; a state missing
     * here would be entered with nothing to run.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, DateCountEntity, GattProvider> stateMachine, OnProgressCallback onProgressCallback) {
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(onProgressCallback));
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new WriteTimeState(onProgressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new AuthResponseStep(onProgressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, DateCountEntity, GattProvider> stateMachine) {
        onCompleteCallback.onComplete();
    }

    /**
     * DISCOVERED leads straight to SEND_REQUEST, so this chain has no NEXT_STATE transition at
     * all.
     */
    @Override
    StateMachine<ConnectionEvent, DateCountEntity, GattProvider> createStateMachine(DateCountEntity context) {
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(context);
    }

}
