/*
 * Runs a BLE connection that reads a gateway's network configuration and hands it to the caller.
 * The constructor builds a NetworkConfigTask from the device address and manufacturer key.
 * createStateMachine lays out the step sequence, registerStates attaches one handler to each step,
 * and onFinished passes the configuration stored on the task to the result callback. The sequence
 * is connect, counter request/read/check, authentication request/read/check, then config
 * request/read/check and finish, with ReadResponseHandler reused for each read step.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.NetworkConfiguration;

class NetworkConfigConnection extends BaseConnection<NetworkConfigTask> {

    /**
     * Called only from onFinished in this class, with the configuration taken from the task.
     */
    private final OnConnectionResultCallback<NetworkConfiguration> connectionResultCallback;

    NetworkConfigConnection(Context context,
                            BluetoothDevice bluetoothDevice,
                            OnProgressCallback progressListener,
                            OnErrorCallback errorCallback,
                            OnConnectionResultCallback<NetworkConfiguration> connectionResultCallback,
                            String manufacturerKey) {
        // The task is created here from the same BluetoothDevice, so its address always equals the
        // device being connected.
        super(context,
                bluetoothDevice,
                progressListener,
                errorCallback,
                new NetworkConfigTask(bluetoothDevice.getAddress(), manufacturerKey));
        this.connectionResultCallback = connectionResultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, NetworkConfigTask, GattProvider> stateMachine,
                        OnProgressCallback progressListener) {
        // Each step named in createStateMachine other than INIT gets exactly one handler here, so
        // adding or renaming a step means editing both methods together.
        stateMachine.addHandler(ConnectionStep.CONNECT, new ConnectProgressState<>(progressListener));
        stateMachine.addHandler(ConnectionStep.ENCRYPTION_CTR_REQUEST, new EncryptionRequestWriter<>());
        stateMachine.addHandler(ConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, new CounterResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.AUTH_REQUEST, new GenericWriteHandler<>());
        stateMachine.addHandler(ConnectionStep.AUTH_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.AUTO_CHECK_RESPONSE, new VerifyGatewayPasswordStep<>());
        stateMachine.addHandler(ConnectionStep.SEND_REQUEST, new ReadConfigCommand(progressListener));
        stateMachine.addHandler(ConnectionStep.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.CHECK_RESPONSE, new NetworkConfigurationStep(progressListener));
        stateMachine.addHandler(ConnectionStep.FINISH, new FinishState<>(progressListener));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, NetworkConfigTask, GattProvider> stateMachine) {
        // Reads the configuration from the task as it stands when the machine finishes.
        connectionResultCallback.onResult(stateMachine.getContext().getNetworkConfiguration());
    }

    @Override
    StateMachine<ConnectionEvent, NetworkConfigTask, GattProvider> createStateMachine(NetworkConfigTask task) {
        // Steps are chained in protocol order, each paired with a ConnectionEvent. The GATT
        // callbacks CONNECTED, DISCOVERED, CHARACTERISTIC_WRITE and CHARACTERISTIC_READ drive the
        // write/read/check triples. NEXT_STATE starts each new request after a check, and
        // CLOSE_CONNECTION, which response steps fire on success, leads to FINISH.
        return StateMachine.startAt(ConnectionStep.INIT)
                .on(ConnectionStep.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionStep.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionStep.AUTH_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionStep.AUTH_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionStep.AUTO_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionStep.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionStep.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionStep.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionStep.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(task);
    }
}
