/*
 * Runs one read session with a device. A NameableConfig built from the device address and pin
 * carries the session's data. registerStates binds a handler to each step, and createStateMachine
 * chains the steps from INIT, pairing each with a ConnectionEvent. onFinished hands the config's
 * value to the result callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ReadDataConnection extends BaseConnection<NameableConfig> {
    private final OnConnectionResultCallback<String> resultCallback;

    ReadDataConnection(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionResultCallback<String> resultCallback, String pin) {
        super(context, device, progressCallback, errorCallback, new NameableConfig(device.getAddress(), pin));
        this.resultCallback = resultCallback;
    }

    /**
     * Each step paired with CHARACTERISTIC_WRITE in the chain uses ReadResponseHandler, and each
     * step paired with CHARACTERISTIC_READ has its own handler. The steps therefore form three
     * groups of send, read request and response: one for the encryption counter and one each for
     * the DATE and TIME steps.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, NameableConfig, GattProvider> machine, OnProgressCallback progressCallback) {
        // The same progressCallback goes to every handler that takes one, so they all report into
        // one listener.
        machine.addHandler(DateTimeStep.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(DateTimeStep.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(DateTimeStep.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(DateTimeStep.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        machine.addHandler(DateTimeStep.SEND_DATE, new ProtocolHandler(progressCallback));
        machine.addHandler(DateTimeStep.REQUEST_READ_DATE, new ReadResponseHandler<>());
        machine.addHandler(DateTimeStep.READ_DATE_RESPONSE, new ReadIdentifierState(progressCallback));
        machine.addHandler(DateTimeStep.SEND_TIME, new CharacteristicWriteStep(progressCallback));
        machine.addHandler(DateTimeStep.REQUEST_READ_TIME, new ReadResponseHandler<>());
        machine.addHandler(DateTimeStep.READ_TIME_RESPONSE, new VersionResponseStep(progressCallback));
        machine.addHandler(DateTimeStep.FINISH, new FinishState<>(progressCallback));
    }

    /**
     * Reports the value held by the machine's NameableConfig context, so the result is whatever
     * the steps stored there.
     */
    @Override
    void onFinished(StateMachine<ConnectionEvent, NameableConfig, GattProvider> machine) {
        resultCallback.onResult(machine.getContext().getValue());
    }

    /**
     * INIT is the only step in this chain with no handler registered in registerStates.
     */
    @Override
    StateMachine<ConnectionEvent, NameableConfig, GattProvider> createStateMachine(NameableConfig syncConfig) {
        return StateMachine.startAt(DateTimeStep.INIT)
                .on(DateTimeStep.CONNECT, ConnectionEvent.CONNECTED)
                .on(DateTimeStep.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(DateTimeStep.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(DateTimeStep.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(DateTimeStep.SEND_DATE, ConnectionEvent.NEXT_STATE)
                .on(DateTimeStep.REQUEST_READ_DATE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(DateTimeStep.READ_DATE_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(DateTimeStep.SEND_TIME, ConnectionEvent.NEXT_STATE)
                .on(DateTimeStep.REQUEST_READ_TIME, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(DateTimeStep.READ_TIME_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(DateTimeStep.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(syncConfig)
                ;
    }
}
