/*
 * Runs an authenticated BLE session that reads software versions and hands them to a result
 * callback. createStateMachine fixes the order of states, registerStates binds one handler to each
 * state, and onFinished reads the versions that the check step stored in the shared
 * GatewayContext. The session connects, exchanges an encryption counter, verifies the password,
 * then sends the request and checks its reply before finishing. Every handler reads and updates
 * the one context built in the constructor.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.GatewaySoftwareVersions;

class GatewayVersionsTask extends BaseConnection<GatewayContext> {

    /**
     * Receives the versions held in the context when onFinished runs.
     */
    private final OnConnectionResultCallback<GatewaySoftwareVersions> connectionResultCallback;

    GatewayVersionsTask(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionResultCallback<GatewaySoftwareVersions> connectionResultCallback, String password) {
        // The context is built here from the device address and the password, so one instance
        // carries state across all handlers of this session.
        super(context, device, progressCallback, errorCallback, new GatewayContext(device.getAddress(), password));
        this.connectionResultCallback = connectionResultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, GatewayContext, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        // Handlers are keyed by state. The counter, authentication and command phases each follow
        // a write, read, check pattern, and ReadResponseHandler is reused for every read.
        stateMachine.addHandler(AuthConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(AuthConnectionState.ENCRYPTION_CTR_REQUEST, new EncryptionRequestWriter<>());
        stateMachine.addHandler(AuthConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(AuthConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new CounterResponseHandler<>());
        stateMachine.addHandler(AuthConnectionState.AUTH_REQUEST, new GenericWriteHandler<>());
        stateMachine.addHandler(AuthConnectionState.AUTH_READ_RESPONSE, new ReadResponseHandler<>());
        // The password verification handler sits under the state AUTO_CHECK_RESPONSE as that state
        // is named.
        stateMachine.addHandler(AuthConnectionState.AUTO_CHECK_RESPONSE, new VerifyGatewayPasswordStep<>());
        stateMachine.addHandler(AuthConnectionState.SEND_REQUEST, new SimpleCommand(progressCallback));
        stateMachine.addHandler(AuthConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(AuthConnectionState.CHECK_RESPONSE, new ReadGatewayVersionStep(progressCallback));
        stateMachine.addHandler(AuthConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, GatewayContext, GattProvider> stateMachine) {
        // Returns whatever the check step left in the context; no further read happens here.
        connectionResultCallback.onResult(stateMachine.getContext().getSoftwareVersions());
    }

    @Override
    StateMachine<ConnectionEvent, GatewayContext, GattProvider> createStateMachine(GatewayContext context) {
        // Each on(state, event) adds the next transition in order, with the event leading into
        // that state. For example, after the counter check a handler must raise NEXT_STATE to
        // reach AUTH_REQUEST, and a finished characteristic write then moves the machine to
        // AUTH_READ_RESPONSE.
        return StateMachine.startAt(AuthConnectionState.INIT)
                .on(AuthConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(AuthConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(AuthConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(AuthConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(AuthConnectionState.AUTH_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(AuthConnectionState.AUTH_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(AuthConnectionState.AUTO_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(AuthConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(AuthConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(AuthConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(AuthConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(context);
    }

}
