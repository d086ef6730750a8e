/*
 * Wires one connection run that ends with a string result. The constructor creates a
 * NamedCountContext from the device address, count and text. registerStates attaches a handler to
 * each state, and createStateMachine lists the states with the events paired to them. When the run
 * finishes, onFinished hands the context's text to the result callback, and the handlers share the
 * one progress callback passed in.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class StringRequestOperation extends BaseConnection<NamedCountContext> {
    private final OnConnectionResultCallback<String> resultCallback;

    StringRequestOperation(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionResultCallback<String> resultCallback, int count, String text)
    {
        // The context is built inline because the call to super must come first in the
        // constructor.
        super(context, device, progressCallback, errorCallback, new NamedCountContext(device.getAddress(), count, text));
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, NamedCountContext, GattProvider> machine, OnProgressCallback progressCallback) {
        // The eight states registered here are exactly the eight that createStateMachine lists
        // after INIT.
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        // ReadResponseHandler appears twice as separate instances, once for the counter exchange
        // and once for the request reply.
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        machine.addHandler(ConnectionState.SEND_REQUEST, new ConfigWriter(progressCallback));
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new StringResponseHandler(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, NamedCountContext, GattProvider> machine) {
        resultCallback.onResult(machine.getContext().getText());
    }

    @Override
    StateMachine<ConnectionEvent, NamedCountContext, GattProvider> createStateMachine(NamedCountContext context) {
        // CHARACTERISTIC_WRITE and CHARACTERISTIC_READ each appear twice, first for the
        // ENCRYPTION_CTR states and then for the request states, with NEXT_STATE between the two
        // rounds.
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
