/*
 * Runs a BLE session that sets the device clock to a given time and reports completion without a
 * value. The TimestampedCounter built in the constructor holds the device address, the time, the
 * encryption counter and the encryption key. Every registered handler reads and updates it. The
 * state machine moves from INIT through connecting and the encryption counter exchange, then sends
 * the time, reads the reply and checks it. It ends in FINISH on CLOSE_CONNECTION, when the
 * completion callback is called.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Date;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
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

class SetClockConnection extends BaseConnection<TimestampedCounter> {
    private final OnConnectionCompleteCallback onConnectionCompleteCallback;

    SetClockConnection(
            Context context,
            BluetoothDevice macAddress,
            OnProgressCallback onProgressCallback,
            OnErrorCallback onErrorCallback,
            OnConnectionCompleteCallback onConnectionCompleteCallback,
            Date time,
            int encryptionCounter,
            String encryptionKey
    ) {
        // The context takes the address from the BluetoothDevice passed as macAddress, so a null
        // device fails here. The time and the counter are stored for the request writer.
        super(
                context,
                macAddress,
                onProgressCallback,
                onErrorCallback,
                new TimestampedCounter(macAddress.getAddress(), time, encryptionCounter, encryptionKey)
        );
        this.onConnectionCompleteCallback = onConnectionCompleteCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, TimestampedCounter, GattProvider> stateMachine, OnProgressCallback onProgressCallback) {
        // Each state used in createStateMachine gets its handler here; the two lists must name the
        // same states.
        stateMachine.addHandler(CONNECT, new ConnectProgressState<>(onProgressCallback));
        // The counter exchange is a request write, a response read and a check. It runs before the
        // time is sent, so the write that follows can use the counter it establishes.
        stateMachine.addHandler(ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // TimeWriteOperation builds and writes the time request, and ResetTimestampHandler checks
        // the device's reply.
        stateMachine.addHandler(SEND_REQUEST, new TimeWriteOperation(onProgressCallback));
        stateMachine.addHandler(READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(CHECK_RESPONSE, new ResetTimestampHandler(onProgressCallback));
        stateMachine.addHandler(FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, TimestampedCounter, GattProvider> stateMachine) {
        // No result is passed back; reaching FINISH is the only sign that the clock was set.
        onConnectionCompleteCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, TimestampedCounter, GattProvider> createStateMachine(TimestampedCounter context) {
        // Each on(state, event) pair names a state and the event linked to it. NEXT_STATE leads to
        // SEND_REQUEST, and each finished write or read leads to the next read or check state.
        // CLOSE_CONNECTION leads to FINISH. Because CHARACTERISTIC_WRITE and CHARACTERISTIC_READ
        // appear twice, the chain is listed in the order the session passes through it. Changing
        // the flow means changing both this chain and registerStates.
        return StateMachine.<ConnectionEvent, TimestampedCounter, GattProvider>startAt(INIT)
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
