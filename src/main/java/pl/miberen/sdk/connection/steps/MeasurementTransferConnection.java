/*
 * Sets up a connection flow over a RetryingCommand built from the device address, pin and token.
 * registerStates binds a handler to each ConnectionStep3 step. createStateMachine lays out a
 * linear chain through connection, counter exchange, software version, slots, notification setup
 * and arm request, followed by a branching transfer section. onFinished hands the context to the
 * listener, which is where data gathered along the way reaches the caller.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

/**
 * Connection state machine to get measurements from device
 */
class MeasurementTransferConnection extends BaseConnection<RetryingCommand> {
    /**
     * Receives the whole context in onFinished; nothing else in this class passes data to it.
     */
    private final DownloadResultDispatcher listener;

    MeasurementTransferConnection(Context ctx, BluetoothDevice d, DownloadResultDispatcher listener,
                                  OnProgressCallback progressCallback, OnErrorCallback errorCallback, int pin,
                                  String userToken) {
        super(ctx, d, progressCallback, errorCallback, new RetryingCommand(d.getAddress(), pin, userToken));
        this.listener = listener;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> sm,
                        OnProgressCallback progressCallback) {
        // Read steps share ReadResponseHandler, and besides connect and finish only TRANSFERRING
        // gets the progress callback. INIT, START_TRANSFER and CONTINUE_TRANSFER have no handler
        // registered here and appear only in the transition tree.
        sm.addHandler(ConnectionStep3.CONNECT, new ConnectProgressState<>(progressCallback));
        sm.addHandler(ConnectionStep3.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        sm.addHandler(ConnectionStep3.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        sm.addHandler(ConnectionStep3.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        sm.addHandler(ConnectionStep3.REQUEST_SW, new EncryptedRequestState<>());
        sm.addHandler(ConnectionStep3.REQUEST_READ_SW, new ReadResponseHandler<>());
        sm.addHandler(ConnectionStep3.READ_SW, new SoftwareVersionStep<>());
        sm.addHandler(ConnectionStep3.REQUEST_SLOTS, new WriteRequestStep<>());
        sm.addHandler(ConnectionStep3.REQUEST_READ_SLOTS, new ReadResponseHandler<>());
        sm.addHandler(ConnectionStep3.READ_SLOTS, new ReadResponseState<>());
        // ENABLE_NOTIFICATION is followed by WRITE_ARM, the one step the chain below pairs with
        // DESCRIPTOR_WRITE.
        sm.addHandler(ConnectionStep3.ENABLE_NOTIFICATION, new EnableNotificationsStep<>());
        sm.addHandler(ConnectionStep3.WRITE_ARM, new EncryptedArmCommandWriter());
        sm.addHandler(ConnectionStep3.REQUEST_READ_ARM, new ReadResponseHandler<>());
        sm.addHandler(ConnectionStep3.READ_ARM, new ReadResponseCommand());
        sm.addHandler(ConnectionStep3.TRANSFERRING, new ReadDataCommand(progressCallback));
        sm.addHandler(ConnectionStep3.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> sm) {
        listener.complete(sm.getContext());
    }

    /**
     * The linear part mirrors registerStates up to READ_ARM. Each request step is paired with
     * NEXT_STATE or DISCOVERED, each step that reads a reply (the ReadResponseHandler ones) with
     * CHARACTERISTIC_WRITE, and each step that checks the reply with CHARACTERISTIC_READ.
     */
    @Override
    StateMachine<ConnectionEvent, RetryingCommand, GattProvider> createStateMachine(RetryingCommand ctx) {
        // After READ_ARM, build takes three branches that start on different events.
        // CHARACTERISTIC_WRITE leads through START_TRANSFER to TRANSFERRING on
        // CHARACTERISTIC_CHANGED. CHARACTERISTIC_CHANGED enters TRANSFERRING directly; its subtree
        // merges a repeat of TRANSFERRING on CHARACTERISTIC_CHANGED, a CONTINUE_TRANSFER on
        // CHARACTERISTIC_WRITE that leads back to TRANSFERRING, and FINISH on CLOSE_CONNECTION.
        // CLOSE_CONNECTION goes straight to FINISH, so FINISH is reachable with or without any
        // transfer.
        return StateMachine
                .<ConnectionStep3, ConnectionEvent, RetryingCommand, GattProvider>startAt(ConnectionStep3.INIT)
                .on(ConnectionStep3.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionStep3.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionStep3.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionStep3.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionStep3.REQUEST_SW, ConnectionEvent.NEXT_STATE)
                .on(ConnectionStep3.REQUEST_READ_SW, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionStep3.READ_SW, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionStep3.REQUEST_SLOTS, ConnectionEvent.NEXT_STATE)
                .on(ConnectionStep3.REQUEST_READ_SLOTS, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionStep3.READ_SLOTS, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionStep3.ENABLE_NOTIFICATION, ConnectionEvent.NEXT_STATE)
                .on(ConnectionStep3.WRITE_ARM, ConnectionEvent.DESCRIPTOR_WRITE)
                .on(ConnectionStep3.REQUEST_READ_ARM, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionStep3.READ_ARM, ConnectionEvent.CHARACTERISTIC_READ)
                .build(
                        StateMachine.startWithRoot(ConnectionStep3.START_TRANSFER,
                                ConnectionEvent.CHARACTERISTIC_WRITE)
                                .on(ConnectionStep3.TRANSFERRING, ConnectionEvent.CHARACTERISTIC_CHANGED),
                        StateMachine.startWithRoot(ConnectionStep3.TRANSFERRING,
                                ConnectionEvent.CHARACTERISTIC_CHANGED)
                                .merge(
                                        StateMachine.startFrom(ConnectionStep3.TRANSFERRING,
                                                ConnectionEvent.CHARACTERISTIC_CHANGED),
                                        StateMachine.startWithRoot(ConnectionStep3.CONTINUE_TRANSFER,
                                                ConnectionEvent.CHARACTERISTIC_WRITE)
                                                .on(ConnectionStep3.TRANSFERRING,
                                                        ConnectionEvent.CHARACTERISTIC_CHANGED),
                                        StateMachine.startWithRoot(ConnectionStep3.FINISH,
                                                ConnectionEvent.CLOSE_CONNECTION)
                                                .build()
                                ),
                        StateMachine.startWithRoot(ConnectionStep3.FINISH,
                                ConnectionEvent.CLOSE_CONNECTION)
                                .build()
                )
                .create(ctx);
    }
}
