/*
 * Sends a pulse-count conversion command built from a milliamp reading, a counter reading and a
 * password, driven by a state machine over a PulseCountConversionState. After connecting and the
 * encryption counter exchange, it requests and reads the software version, then sends the command,
 * verifies the reply and finishes. createStateMachine fixes the order of states and registerStates
 * gives each one its handler. onFinished only signals completion.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

class ConfigureConnection extends BaseConnection<PulseCountConversionState> {

    private final OnConnectionCompleteCallback onCompleteCallback;

    ConfigureConnection(Context context, BluetoothDevice bluetoothDevice, OnProgressCallback onProgressCallback,
                        OnErrorCallback onErrorCallback, OnConnectionCompleteCallback onCompleteCallback,
                        int milliAmpsReading, int counterReading, String password) {
        super(context,
                bluetoothDevice,
                onProgressCallback,
                onErrorCallback,
                new PulseCountConversionState(bluetoothDevice.getAddress(), milliAmpsReading, counterReading, password));
        this.onCompleteCallback = onCompleteCallback;
    }

    /**
     * All eleven states after INIT are covered here, matching the createStateMachine chain one for
     * one; keep the two lists in step when adding a state.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, PulseCountConversionState, GattProvider> stateMachine, OnProgressCallback onProgressCallback) {
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(onProgressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // The software-version request reuses the generic encrypted request and read-response
        // handlers; the reply itself goes to SoftwareVersionStep.
        stateMachine.addHandler(ConnectionState.REQUEST_SW, new EncryptedRequestState<>());
        stateMachine.addHandler(ConnectionState.REQUEST_READ_SW, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.READ_SW, new SoftwareVersionStep<>());
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new PeriodCommand2(onProgressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new ConfirmationVerifier(onProgressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, PulseCountConversionState, GattProvider> stateMachine) {
        onCompleteCallback.onComplete();
    }

    /**
     * NEXT_STATE appears twice: it leads from the counter check to the version request, and from
     * the version read to the command. CHARACTERISTIC_WRITE and CHARACTERISTIC_READ each recur
     * three times, once for each round trip.
     */
    @Override
    StateMachine<ConnectionEvent, PulseCountConversionState, GattProvider> createStateMachine(PulseCountConversionState context) {
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.REQUEST_SW, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.REQUEST_READ_SW, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.READ_SW, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(context);
    }

}
