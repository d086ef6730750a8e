/*
 * Runs an installation-data session. It connects, exchanges an encryption counter and enables
 * notifications, then writes an indexed start command and loops through transfer states until the
 * session finishes. The InstallationSession carries the address, command id, serial number and
 * result callback, and all handlers share it through the machine. The first six states form a
 * straight chain of events. The transfer part is a graph in which data can arrive by notification
 * or by read and the loop can return to CONTINUE_TRANSFER. Connection close or loss leads to
 * FINISH.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.machine.Transitions;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.InstallationData;

class InstallationConnection extends BaseConnection<InstallationSession> {

    InstallationConnection(
            Context context, BluetoothDevice device, OnProgressCallback progressCallback,
            OnErrorCallback errorCallback, OnConnectionResultCallback<InstallationData> resultCallback,
            int commandId, String serialNumber) {
        // The result callback is kept inside the session rather than in a field. onFinished below
        // does nothing, so any result is reported through code that reads the session.
        super(context, device, progressCallback, errorCallback,
                new InstallationSession(device.getAddress(), commandId, serialNumber,
                        resultCallback));
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, InstallationSession, GattProvider> target,
                        OnProgressCallback progressCallback) {
        // ConnectionStep3 states are used here rather than ConnectionState. Only CONTINUE_TRANSFER
        // reuses ReadResponseHandler, and it is entered on a write just like the counter read
        // state.
        target.addHandler(ConnectionStep3.CONNECT, new ConnectProgressState<>(progressCallback));
        target.addHandler(ConnectionStep3.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        target.addHandler(ConnectionStep3.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        target.addHandler(ConnectionStep3.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        target.addHandler(ConnectionStep3.ENABLE_NOTIFICATION, new EnableNotificationsStep<>());
        target.addHandler(ConnectionStep3.START_TRANSFER, new IndexedCommandWriter());
        target.addHandler(ConnectionStep3.CONTINUE_TRANSFER, new ReadResponseHandler<>());
        target.addHandler(ConnectionStep3.TRANSFERRING, new InstallationDataHandler(progressCallback));
        target.addHandler(ConnectionStep3.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    StateMachine<ConnectionEvent, InstallationSession, GattProvider> createStateMachine(InstallationSession context) {
        // Up to START_TRANSFER the states follow one another. START_TRANSFER waits for
        // DESCRIPTOR_WRITE, meaning the notification setup must complete before the indexed
        // command is written.
        return StateMachine.startAt(ConnectionStep3.INIT)
                .on(ConnectionStep3.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionStep3.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionStep3.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionStep3.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionStep3.ENABLE_NOTIFICATION, ConnectionEvent.NEXT_STATE)
                .on(ConnectionStep3.START_TRANSFER, ConnectionEvent.DESCRIPTOR_WRITE)
                .build(new Transitions[]{
                        StateMachine.startWithRoot(ConnectionStep3.CONTINUE_TRANSFER, ConnectionEvent.CHARACTERISTIC_WRITE)
                                .merge(
                                        StateMachine.startFrom(ConnectionStep3.TRANSFERRING, ConnectionEvent.CHARACTERISTIC_CHANGED),
                                        StateMachine.startFrom(ConnectionStep3.TRANSFERRING, ConnectionEvent.CHARACTERISTIC_READ)
                                ),
                        StateMachine.startWithRoot(ConnectionStep3.TRANSFERRING, ConnectionEvent.CHARACTERISTIC_CHANGED)
                                .merge(
                                        StateMachine.startFrom(ConnectionStep3.TRANSFERRING, ConnectionEvent.CHARACTERISTIC_CHANGED),
                                        StateMachine.startFrom(ConnectionStep3.TRANSFERRING, ConnectionEvent.CHARACTERISTIC_READ),
                                        new Transitions[]{
                                                StateMachine.startWithRoot(ConnectionStep3.CONTINUE_TRANSFER, ConnectionEvent.CHARACTERISTIC_WRITE).build(),
                                                StateMachine.startWithRoot(ConnectionStep3.FINISH, ConnectionEvent.DISCONNECTED).build(),
                                                StateMachine.startWithRoot(ConnectionStep3.FINISH, ConnectionEvent.CLOSE_CONNECTION).build()
                                        }
                                )
                })
                .create(context);
    }

    /**
     * Intentionally empty; completion is not signalled from here.
     */
    @Override
    void onFinished(StateMachine<ConnectionEvent, InstallationSession, GattProvider> machine) {
        // no-op
    }
}
