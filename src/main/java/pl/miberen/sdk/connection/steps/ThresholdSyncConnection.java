/*
 * Synchronises thresholds with a device over one encrypted connection, sharing a ThresholdConfig
 * built from the address, threshold map, software version index and label. After connecting and
 * checking the encryption counter, the steps read the software version, then the slots.
 * ThresholdCommand then writes the thresholds and WriteThresholdsState checks the reply. Each of
 * these three phases is a request, a read entered on CHARACTERISTIC_WRITE and a check entered on
 * CHARACTERISTIC_READ, and onFinished reports completion.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Map;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.threshold.Threshold;

class ThresholdSyncConnection extends BaseConnection<ThresholdConfig> {
    private final OnConnectionCompleteCallback completionCallback;

    ThresholdSyncConnection(
            final Context context,
            final BluetoothDevice device,
            final OnProgressCallback progressCallback,
            final OnErrorCallback errorCallback,
            final OnConnectionCompleteCallback completionCallback,
            final Map<Integer, Threshold> thresholdMap,
            final int softwareVersionIndex,
            final String label) {
        super(context, device, progressCallback, errorCallback, new ThresholdConfig(device.getAddress(), thresholdMap, softwareVersionIndex, label));
        this.completionCallback = completionCallback;
    }

    /**
     * ConnectionState2 supplies the software-version and slot states. Every state in
     * createStateMachine except INIT gets a handler, and only the connect, threshold request,
     * threshold check and finish steps receive the progress callback.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, ThresholdConfig, GattProvider> machine, OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionState2.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionState2.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionState2.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState2.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        machine.addHandler(ConnectionState2.REQUEST_SW, new EncryptedRequestState<>());
        machine.addHandler(ConnectionState2.REQUEST_READ_SW, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState2.READ_SW, new SoftwareVersionStep<>());
        machine.addHandler(ConnectionState2.REQUEST_SLOTS, new WriteRequestStep<>());
        machine.addHandler(ConnectionState2.REQUEST_READ_SLOTS, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState2.READ_SLOTS, new ReadResponseState<>());
        machine.addHandler(ConnectionState2.SEND_REQUEST, new ThresholdCommand(progressCallback));
        machine.addHandler(ConnectionState2.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState2.CHECK_RESPONSE, new WriteThresholdsState(progressCallback));
        machine.addHandler(ConnectionState2.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, ThresholdConfig, GattProvider> machine) {
        this.completionCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, ThresholdConfig, GattProvider> createStateMachine(ThresholdConfig config) {
        // NEXT_STATE is paired with three states, REQUEST_SW, REQUEST_SLOTS and SEND_REQUEST, and
        // the write and read events repeat in the same way. Each phase's read and check states
        // follow its request state in this list, and the version and slot phases come before
        // SEND_REQUEST.
        return StateMachine.startAt(ConnectionState2.INIT)
                .on(ConnectionState2.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState2.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState2.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState2.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState2.REQUEST_SW, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState2.REQUEST_READ_SW, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState2.READ_SW, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState2.REQUEST_SLOTS, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState2.REQUEST_READ_SLOTS, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState2.READ_SLOTS, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState2.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState2.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState2.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState2.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(config);
    }
}
