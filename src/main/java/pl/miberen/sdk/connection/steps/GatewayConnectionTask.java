/*
 * Drives a BLE session that reads a gateway's server configuration, with handlers sharing one
 * ServerConfigRequest2 context built only from the device address and serial number. After
 * connecting, it runs the same rounds as GatewayCompleteConnectionTask: an encryption counter
 * exchange, authentication checked by VerifyGatewayPasswordStep, a software version request, and a
 * final request whose reply ServerConfigReadTask checks. On finish, the configuration held in the
 * context is handed to the result callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.ServerConfiguration;

class GatewayConnectionTask extends BaseConnection<ServerConfigRequest2> {
    private final OnConnectionResultCallback<ServerConfiguration> resultCallback;

    GatewayConnectionTask(Context context, BluetoothDevice bluetoothDevice, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionResultCallback<ServerConfiguration> resultCallback, String deviceSerialNumber) {
        // No configuration is given to the context here, so the value returned at the end is
        // whatever the handlers store in it during the run.
        super(context, bluetoothDevice, progressCallback, errorCallback, new ServerConfigRequest2(bluetoothDevice.getAddress(), deviceSerialNumber));
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, ServerConfigRequest2, GattProvider> machine, OnProgressCallback progressCallback) {
        machine.addHandler(AuthConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        // The counter round uses EncryptionRequestWriter and CounterResponseHandler, the same pair
        // as GatewayCompleteConnectionTask.
        machine.addHandler(AuthConnectionState.ENCRYPTION_CTR_REQUEST, new EncryptionRequestWriter<>());
        machine.addHandler(AuthConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(AuthConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new CounterResponseHandler<>());
        machine.addHandler(AuthConnectionState.AUTH_REQUEST, new GenericWriteHandler<>());
        machine.addHandler(AuthConnectionState.AUTH_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(AuthConnectionState.AUTO_CHECK_RESPONSE, new VerifyGatewayPasswordStep<>());
        machine.addHandler(AuthConnectionState.REQUEST_SW, new ConfigCommandWriter<>());
        machine.addHandler(AuthConnectionState.REQUEST_READ_SW, new ReadResponseHandler<>());
        machine.addHandler(AuthConnectionState.READ_SW, new GatewayVersionHandler<>());
        // The last round uses ProgressRequestWriter and ServerConfigReadTask in place of the
        // writing pair in GatewayCompleteConnectionTask, and both report progress.
        machine.addHandler(AuthConnectionState.SEND_REQUEST, new ProgressRequestWriter(progressCallback));
        machine.addHandler(AuthConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(AuthConnectionState.CHECK_RESPONSE, new ServerConfigReadTask(progressCallback));
        machine.addHandler(AuthConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, ServerConfigRequest2, GattProvider> machine) {
        // Passes the configuration as the shared context holds it when the machine finishes. The
        // callback gets nothing else.
        resultCallback.onResult(machine.getContext().getServerConfiguration());
    }

    @Override
    StateMachine<ConnectionEvent, ServerConfigRequest2, GattProvider> createStateMachine(ServerConfigRequest2 context) {
        // The version and configuration rounds each open on NEXT_STATE. CHARACTERISTIC_WRITE and
        // CHARACTERISTIC_READ recur in all four rounds, so the order of entries is what separates
        // them, and reordering entries changes which handler answers an event.
        return StateMachine.startAt(AuthConnectionState.INIT)
                .on(AuthConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(AuthConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(AuthConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(AuthConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(AuthConnectionState.AUTH_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(AuthConnectionState.AUTH_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(AuthConnectionState.AUTO_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)

                .on(AuthConnectionState.REQUEST_SW, ConnectionEvent.NEXT_STATE)
                .on(AuthConnectionState.REQUEST_READ_SW, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(AuthConnectionState.READ_SW, ConnectionEvent.CHARACTERISTIC_READ)

                .on(AuthConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(AuthConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(AuthConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(AuthConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(context);
    }
}
