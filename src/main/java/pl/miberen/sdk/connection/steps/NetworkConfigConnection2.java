/*
 * Sends a network configuration as a state machine over a NetworkConfigTask context built from the
 * device address, the configuration and the gateway password. After the counter exchange it runs
 * an authentication round: a write, a read and VerifyGatewayPasswordStep. Then
 * NetworkConfigWriteStep sends the configuration and NetworkConfigResponseState checks the reply.
 * FinishState ends the machine, and onFinished hands completion to the caller's callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.NetworkConfiguration;
import pl.miberen.sdk.ble.machine.StateMachine;

/**
 * An implementation of {@link BaseConnection} that sends a {@link NetworkConfiguration} held by the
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
class NetworkConfigConnection2 extends BaseConnection<NetworkConfigTask> {

    /**
     * Invoked only from onFinished.
     */
    private final OnConnectionCompleteCallback connectionCompleteCallback;

    NetworkConfigConnection2(Context context, BluetoothDevice bluetoothDevice,
                             OnProgressCallback onProgressCallback, OnErrorCallback onErrorCallback,
                             OnConnectionCompleteCallback connectionCompleteCallback,
                             NetworkConfiguration networkConfiguration, String gatewayPassword) {
        // The gateway password goes into the context, where every handler of this machine can
        // reach it; this class keeps no field for it.
        super(context, bluetoothDevice, onProgressCallback, onErrorCallback,
                new NetworkConfigTask(bluetoothDevice.getAddress(), networkConfiguration, gatewayPassword));
        this.connectionCompleteCallback = connectionCompleteCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, NetworkConfigTask, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        // Only the connect, send, check and finish handlers receive the progress callback; the
        // counter and authentication handlers are given none.
        stateMachine.addHandler(AuthConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(AuthConnectionState.ENCRYPTION_CTR_REQUEST, new EncryptionRequestWriter<>());
        // Each read step gets its own ReadResponseHandler instance, three in all.
        stateMachine.addHandler(AuthConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(AuthConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new CounterResponseHandler<>());
        stateMachine.addHandler(AuthConnectionState.AUTH_REQUEST, new GenericWriteHandler<>());
        stateMachine.addHandler(AuthConnectionState.AUTH_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(AuthConnectionState.AUTO_CHECK_RESPONSE, new VerifyGatewayPasswordStep<>());
        stateMachine.addHandler(AuthConnectionState.SEND_REQUEST, new NetworkConfigWriteStep(progressCallback));
        stateMachine.addHandler(AuthConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(AuthConnectionState.CHECK_RESPONSE, new NetworkConfigResponseState(progressCallback));
        stateMachine.addHandler(AuthConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, NetworkConfigTask, GattProvider> stateMachine) {
        connectionCompleteCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, NetworkConfigTask, GattProvider> createStateMachine(NetworkConfigTask context) {
        // Each event moves the machine into the state paired with it. AUTH_REQUEST and
        // SEND_REQUEST are both entered on NEXT_STATE, which follows a check step rather than a
        // GATT callback. Write and read events recur three times, so keep this chain aligned with
        // registerStates.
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
