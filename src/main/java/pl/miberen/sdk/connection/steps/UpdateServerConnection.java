/*
 * Runs one session that sends an update-server configuration to a device. A ServerConfigRequest
 * built from the address, configuration, attempt count and previous pin carries the session's
 * data. registerStates binds a handler to each step, and createStateMachine chains the steps from
 * INIT. onFinished reports completion without a value.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.UpdateServerConfiguration;

class UpdateServerConnection extends BaseConnection<ServerConfigRequest> {
    private final OnConnectionCompleteCallback completeCallback;

    UpdateServerConnection(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionCompleteCallback completeCallback, UpdateServerConfiguration configuration, int attempts, String previousPin) {
        super(context, device, progressCallback, errorCallback, new ServerConfigRequest(device.getAddress(), configuration, attempts, previousPin));
        this.completeCallback = completeCallback;
    }

    /**
     * In the chain, the encryption-counter request, read and check come before SEND_REQUEST.
     * UpdateServerCommand sends the configuration request, ReadResponseHandler reads the reply,
     * and WriteServerConfigState handles it before FINISH.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, ServerConfigRequest, GattProvider> machine, OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        machine.addHandler(ConnectionState.SEND_REQUEST, new UpdateServerCommand(progressCallback));
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new WriteServerConfigState(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    /**
     * Reports completion only. Unlike ReadDataConnection, nothing is read from the context.
     */
    @Override
    void onFinished(StateMachine<ConnectionEvent, ServerConfigRequest, GattProvider> machine) {
        completeCallback.onComplete();
    }

    /**
     * Steps paired with CHARACTERISTIC_WRITE read the reply, and those paired with
     * CHARACTERISTIC_READ handle it. NEXT_STATE and CLOSE_CONNECTION are raised by handlers
     * themselves, as WriteCommandState does with CLOSE_CONNECTION.
     */
    @Override
    StateMachine<ConnectionEvent, ServerConfigRequest, GattProvider> createStateMachine(ServerConfigRequest configurationCommand) {
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(configurationCommand)
                ;
    }
}
