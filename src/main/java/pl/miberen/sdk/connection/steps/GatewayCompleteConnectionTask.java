/*
 * Drives a BLE session that writes a given server configuration to a gateway, through a state
 * machine whose handlers share one ServerConfigRequest2 context. After connecting, it runs four
 * write/read/check rounds: an encryption counter exchange, an authentication round checked by
 * VerifyGatewayPasswordStep, a software version request, and the configuration write itself. In
 * each round the write leads to a read, and the read leads to a check of the reply. onFinished
 * only signals completion and returns no value to the caller.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.ServerConfiguration;

class GatewayCompleteConnectionTask extends BaseConnection<ServerConfigRequest2> {
    private final OnConnectionCompleteCallback completeCallback;

    GatewayCompleteConnectionTask(Context context, BluetoothDevice bluetoothDevice, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionCompleteCallback completeCallback, ServerConfiguration serverConfig, String deviceSerialNumber) {
        // The configuration goes only into the shared context, since no handler below receives it
        // directly.
        super(context, bluetoothDevice, progressCallback, errorCallback, new ServerConfigRequest2(bluetoothDevice.getAddress(), serverConfig, deviceSerialNumber));
        this.completeCallback = completeCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, ServerConfigRequest2, GattProvider> machine, OnProgressCallback progressCallback) {
        machine.addHandler(AuthConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        // EncryptionRequestWriter and CounterResponseHandler run the counter round, where
        // ConnectionTask2 uses CtrRequestStep and EncryptionCtrCheckState instead.
        machine.addHandler(AuthConnectionState.ENCRYPTION_CTR_REQUEST, new EncryptionRequestWriter<>());
        machine.addHandler(AuthConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(AuthConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new CounterResponseHandler<>());
        machine.addHandler(AuthConnectionState.AUTH_REQUEST, new GenericWriteHandler<>());
        machine.addHandler(AuthConnectionState.AUTH_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(AuthConnectionState.AUTO_CHECK_RESPONSE, new VerifyGatewayPasswordStep<>());
        machine.addHandler(AuthConnectionState.REQUEST_SW, new ConfigCommandWriter<>());
        machine.addHandler(AuthConnectionState.REQUEST_READ_SW, new ReadResponseHandler<>());
        machine.addHandler(AuthConnectionState.READ_SW, new GatewayVersionHandler<>());
        // These two states are the only handlers that differ from GatewayConnectionTask. Here
        // ServerConfigurationWriter writes the configuration and ServerConfigWriteHandler checks
        // the reply, and both report progress.
        machine.addHandler(AuthConnectionState.SEND_REQUEST, new ServerConfigurationWriter(progressCallback));
        machine.addHandler(AuthConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(AuthConnectionState.CHECK_RESPONSE, new ServerConfigWriteHandler(progressCallback));
        machine.addHandler(AuthConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, ServerConfigRequest2, GattProvider> machine) {
        // Completion carries no data, unlike GatewayConnectionTask, which hands back the
        // configuration it read.
        completeCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, ServerConfigRequest2, GattProvider> createStateMachine(ServerConfigRequest2 context) {
        // Blank lines set off the version and configuration rounds, and each of the later rounds
        // opens on NEXT_STATE. Within a round, CHARACTERISTIC_WRITE leads to the read state and
        // CHARACTERISTIC_READ to the check. Because those two events recur in every round, the
        // order of entries is what tells the rounds apart, so a new round means inserting its
        // three entries at the right place.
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
