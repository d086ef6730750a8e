/*
 * Sets up a connection flow whose NbIotContext carries the address, a ServerConfiguration, the pin
 * and the token. registerStates binds a handler to each ConnectionState step, and
 * createStateMachine fixes their order and the events that trigger them. onFinished calls the
 * completion callback without result data.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.ServerConfiguration;
import pl.miberen.sdk.ble.machine.StateMachine;

class NbIotConfigConnection extends BaseConnection<NbIotContext> {
    /**
     * Invoked by onFinished with no arguments.
     */
    private final OnConnectionCompleteCallback connectionCallback;

    NbIotConfigConnection(
            Context context,
            BluetoothDevice d,
            OnProgressCallback progressCallback,
            OnErrorCallback errorCallback,
            OnConnectionCompleteCallback connectionCallback,
            ServerConfiguration serverConfiguration,
            int pin,
            String userToken) {
        // The context is built with the four-argument NbIotContext constructor, so its server
        // configuration is set from the start rather than left null.
        super(
                context,
                d,
                progressCallback,
                errorCallback,
                new NbIotContext(
                        d.getAddress(),
                        serverConfiguration,
                        pin,
                        userToken
                )
        );
        this.connectionCallback = connectionCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, NbIotContext, GattProvider> sm, OnProgressCallback progressCallback) {
        // The first seven steps, up to READ_SW, use the same handler classes as the measurement
        // transfer flow. The server configuration request and check steps differ, and they, like
        // connect and finish, receive the progress callback.
        sm.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        sm.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        sm.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        sm.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        sm.addHandler(ConnectionState.REQUEST_SW, new EncryptedRequestState<>());
        sm.addHandler(ConnectionState.REQUEST_READ_SW, new ReadResponseHandler<>());
        sm.addHandler(ConnectionState.READ_SW, new SoftwareVersionStep<>());
        sm.addHandler(ConnectionState.SEND_REQUEST, new ServerConfigRequestStep(progressCallback));
        sm.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        sm.addHandler(ConnectionState.CHECK_RESPONSE, new ServerConfigResponseStep(progressCallback));
        sm.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, NbIotContext, GattProvider> sm) {
        connectionCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, NbIotContext, GattProvider> createStateMachine(NbIotContext ctx) {
        // Every registered step appears once after INIT. SEND_REQUEST is paired with NEXT_STATE,
        // like REQUEST_SW, while READ_RESPONSE and CHECK_RESPONSE reuse CHARACTERISTIC_WRITE and
        // CHARACTERISTIC_READ, which the version steps also use. Adding a step means editing both
        // this chain and registerStates.
        return StateMachine
                .<ConnectionState, ConnectionEvent, NbIotContext, GattProvider>startAt(ConnectionState.INIT)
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
                .create(ctx);
    }
}
