/*
 * Runs a request/response exchange over BLE whose outcome, an UpdateServerConfiguration held by
 * the context, goes to the result callback. Before the request, the machine runs an encryption
 * counter round: request, read, check. NEXT_STATE then starts the request round: send, read,
 * check. The ServerConfigRequest context is built from the device address, the PIN and the key.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.UpdateServerConfiguration;
import pl.miberen.sdk.ble.machine.StateMachine;

class UpdateServerConfigConnection extends BaseConnection<ServerConfigRequest> {

    private final OnConnectionResultCallback<UpdateServerConfiguration> resultCallback;

    UpdateServerConfigConnection(
            final Context context,
            final BluetoothDevice device,
            final OnProgressCallback progressCallback,
            final OnErrorCallback errorCallback,
            final OnConnectionResultCallback<UpdateServerConfiguration> resultCallback,
            final int pin,
            final String encryptionKey) {
        // device.getAddress() is evaluated as a super argument, so a null device throws
        // NullPointerException before the base class sees it.
        super(
                context,
                device,
                progressCallback,
                errorCallback,
                new ServerConfigRequest(device.getAddress(), pin, encryptionKey)
        );
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(
            final StateMachine<ConnectionEvent, ServerConfigRequest, GattProvider> stateMachine,
            final OnProgressCallback progressCallback) {
        // Handler order mirrors the transition chain: three counter steps, then send, read and
        // check, then finish.
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        // The counter round reuses ReadResponseHandler, as does the READ_RESPONSE step below.
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new IntervalWriteHandler(progressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new UpdateServerConfigHandler(progressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(
            final StateMachine<ConnectionEvent, ServerConfigRequest, GattProvider> stateMachine
    ) {
        // Whatever getServerConfig returns at this point is the result.
        resultCallback.onResult(stateMachine.getContext().getServerConfig());
    }

    @Override
    StateMachine<ConnectionEvent, ServerConfigRequest, GattProvider> createStateMachine(final ServerConfigRequest context) {
        // DISCOVERED starts the counter round and NEXT_STATE starts the request round.
        // CHARACTERISTIC_WRITE and CHARACTERISTIC_READ each lead to two different steps, told
        // apart only by their position in the chain.
        return StateMachine.<ConnectionEvent, ServerConfigRequest, GattProvider>startAt(ConnectionState.INIT)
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
