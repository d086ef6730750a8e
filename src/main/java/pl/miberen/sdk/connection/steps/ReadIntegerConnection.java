/*
 * Runs a BLE session that reads one integer from a device and returns it through the result
 * callback. The IntCommand built in the constructor holds the device address, the command id and
 * the pin. It is the context that every registered handler reads and updates. The state machine
 * goes from INIT through connecting, a three-state encryption counter exchange, and then sending
 * the request, reading the reply and checking it. It ends in FINISH on CLOSE_CONNECTION, and
 * onFinished then takes the value from the shared context.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

import static pl.miberen.sdk.connection.steps.ConnectionState.CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.CONNECT;
import static pl.miberen.sdk.connection.steps.ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.ENCRYPTION_CTR_READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.ENCRYPTION_CTR_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionState.FINISH;
import static pl.miberen.sdk.connection.steps.ConnectionState.INIT;
import static pl.miberen.sdk.connection.steps.ConnectionState.READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.SEND_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_READ;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_WRITE;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CLOSE_CONNECTION;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CONNECTED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DISCOVERED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.NEXT_STATE;

class ReadIntegerConnection extends BaseConnection<IntCommand> {
    private final OnConnectionResultCallback<Integer> resultCallback;

    ReadIntegerConnection(
            Context context,
            BluetoothDevice device,
            OnProgressCallback onProgressCallback,
            OnErrorCallback onErrorCallback,
            OnConnectionResultCallback<Integer> resultCallback,
            int commandId,
            String pin
    ) {
        // The context takes the address from the device itself, so a null device fails here with a
        // NullPointerException.
        super(
                context,
                device,
                onProgressCallback,
                onErrorCallback,
                new IntCommand(device.getAddress(), commandId, pin)
        );
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, IntCommand, GattProvider> stateMachine, OnProgressCallback onProgressCallback) {
        // Each state named in createStateMachine gets its handler here; the two lists must name
        // the same states.
        stateMachine.addHandler(CONNECT, new ConnectProgressState<>(onProgressCallback));
        // The encryption counter exchange is a request write, a response read, then a check;
        // ReadResponseHandler serves the read in both exchanges.
        stateMachine.addHandler(ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // SetThresholdCommand builds the request and ReadIntResponseStep checks the reply.
        // onFinished later reads the result from IntCommand.getValue.
        stateMachine.addHandler(SEND_REQUEST, new SetThresholdCommand(onProgressCallback));
        stateMachine.addHandler(READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(CHECK_RESPONSE, new ReadIntResponseStep(onProgressCallback));
        stateMachine.addHandler(FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, IntCommand, GattProvider> stateMachine) {
        // Passes the value held in the shared IntCommand to the caller's result callback.
        resultCallback.onResult(stateMachine.getContext().getValue());
    }

    @Override
    StateMachine<ConnectionEvent, IntCommand, GattProvider> createStateMachine(IntCommand context) {
        // Each on(state, event) pair names a state and the event linked to it. A finished write is
        // paired with a read state and a finished read with a check state, and CLOSE_CONNECTION
        // leads to FINISH. CHARACTERISTIC_WRITE and CHARACTERISTIC_READ each appear twice, once
        // for the counter exchange and once for the request. The chain lists the states in the
        // order the session passes through them.
        return StateMachine.<ConnectionEvent, IntCommand, GattProvider>startAt(INIT)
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
