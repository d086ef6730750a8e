package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.NetworkConfiguration;
import pl.miberen.sdk.ble.machine.StateMachine;

/**
 * An implementation of {@link BaseConnectionOperation} that sends a {@link NetworkConfiguration} held by the
 * {@link NetworkConfigTask} context. The states run in this order:
 *
 * <ol>
 *     <li>CONNECT</li>
 *     <li>ENCRYPTION_CTR_REQUEST</li>
 *     <li>ENCRYPTION_CTR_READ_RESPONSE</li>
 *     <li>ENCRYPTION_CTR_CHECK_RESPONSE</li>
 *     <li>AUTH_REQUEST</li>
 *     <li>AUTH_READ_RESPONSE</li>
 *     <li>AUTO_CHECK_RESPONSE</li>
 *     <li>SEND_REQUEST</li>
 *     <li>READ_RESPONSE</li>
 *     <li>CHECK_RESPONSE</li>
 *     <li>FINISH - reports full progress, then the completion callback is called</li>
 * </ol>
 *
 * @see EncryptionRequestWriter
 * @see GenericWriteHandler
 * @see ReadResponseHandler
 * @see CounterResponseHandler
 * @see VerifyGatewayPasswordStep
 * @see NetworkConfigResponseState
 */
class NetworkConfigConnection2 extends BaseConnectionOperation<NetworkConfigTask> {

    private final OnConnectionCompleteCallback connectionCompleteCallback;

    NetworkConfigConnection2(Context context, BluetoothDevice bluetoothDevice,
                             OnProgressCallback onProgressCallback, OnErrorCallback onErrorCallback,
                             OnConnectionCompleteCallback connectionCompleteCallback,
                             NetworkConfiguration networkConfiguration, String gatewayPassword) {
        // The device address keys the checksum of every frame in this operation.
        super(context, bluetoothDevice, onProgressCallback, onErrorCallback,
                new NetworkConfigTask(bluetoothDevice.getAddress(), networkConfiguration, gatewayPassword));
        this.connectionCompleteCallback = connectionCompleteCallback;
    }

    /**
     * Each step's handler must match the transition chain in createStateMachine; both must change
     * together.
     */
    @Override
    void registerStates(StateMachine<ConnectionState, NetworkConfigTask, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        stateMachine.addHandler(NetworkConfigStep.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(NetworkConfigStep.ENCRYPTION_CTR_REQUEST, new EncryptionRequestWriter<>());
        stateMachine.addHandler(NetworkConfigStep.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(NetworkConfigStep.ENCRYPTION_CTR_CHECK_RESPONSE, new CounterResponseHandler<>());
        stateMachine.addHandler(NetworkConfigStep.AUTH_REQUEST, new GenericWriteHandler<>());
        stateMachine.addHandler(NetworkConfigStep.AUTH_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(NetworkConfigStep.AUTO_CHECK_RESPONSE, new VerifyGatewayPasswordStep<>());
        stateMachine.addHandler(NetworkConfigStep.SEND_REQUEST, new NetworkConfigWriteStep(progressCallback));
        stateMachine.addHandler(NetworkConfigStep.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(NetworkConfigStep.CHECK_RESPONSE, new NetworkConfigResponseState(progressCallback));
        stateMachine.addHandler(NetworkConfigStep.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionState, NetworkConfigTask, GattProvider> stateMachine) {
        connectionCompleteCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionState, NetworkConfigTask, GattProvider> createStateMachine(NetworkConfigTask context) {
        // Each step fires on the GATT event named beside it, so a write step is followed by a read
        // step and then a check step.
        return StateMachine.startAt(NetworkConfigStep.INIT)
                .on(NetworkConfigStep.CONNECT, ConnectionState.CONNECTED)
                .on(NetworkConfigStep.ENCRYPTION_CTR_REQUEST, ConnectionState.DISCOVERED)
                .on(NetworkConfigStep.ENCRYPTION_CTR_READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(NetworkConfigStep.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(NetworkConfigStep.AUTH_REQUEST, ConnectionState.NEXT_STATE)
                .on(NetworkConfigStep.AUTH_READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(NetworkConfigStep.AUTO_CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(NetworkConfigStep.SEND_REQUEST, ConnectionState.NEXT_STATE)
                .on(NetworkConfigStep.READ_RESPONSE, ConnectionState.CHARACTERISTIC_WRITE)
                .on(NetworkConfigStep.CHECK_RESPONSE, ConnectionState.CHARACTERISTIC_READ)
                .on(NetworkConfigStep.FINISH, ConnectionState.CLOSE_CONNECTION)
                .create(context);
    }
}
