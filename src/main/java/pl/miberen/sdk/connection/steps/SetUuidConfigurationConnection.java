/*
 * Runs a BLE session that writes a UUID configuration to a device and reports completion without a
 * value. The UuidConfigCommandData built in the constructor holds the device address, the
 * UUIDConfiguration, the encryption counter and the key. Every registered handler reads and
 * updates it. After connecting and the encryption counter exchange, the machine sends the
 * configuration, reads the reply and checks it. It then ends in FINISH on CLOSE_CONNECTION, which
 * calls the completion callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.UUIDConfiguration;
import pl.miberen.sdk.ble.machine.StateMachine;

import static pl.miberen.sdk.connection.steps.ConnectionState.CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.CONNECT;
import static pl.miberen.sdk.connection.steps.ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.ENCRYPTION_CTR_READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.ENCRYPTION_CTR_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionState.FINISH;
import static pl.miberen.sdk.connection.steps.ConnectionState.INIT;
import static pl.miberen.sdk.connection.steps.ConnectionState.READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.SEND_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_READ;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_WRITE;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CLOSE_CONNECTION;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CONNECTED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DISCOVERED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.NEXT_STATE;

class SetUuidConfigurationConnection extends BaseConnection<UuidConfigCommandData> {
    private final OnConnectionCompleteCallback onConnectionCompleteCallback;

    SetUuidConfigurationConnection(
            Context context,
            BluetoothDevice device,
            OnProgressCallback onProgressCallback,
            OnErrorCallback onErrorCallback,
            OnConnectionCompleteCallback onConnectionCompleteCallback,
            UUIDConfiguration uuidConfiguration,
            int encryptionCounter,
            String encryptionKey
    ) {
        // The context takes the address from the device, so a null device fails here. The
        // configuration, counter and key are stored as given for the request writer.
        super(
                context,
                device,
                onProgressCallback,
                onErrorCallback,
                new UuidConfigCommandData(device.getAddress(), uuidConfiguration, encryptionCounter, encryptionKey)
        );
        this.onConnectionCompleteCallback = onConnectionCompleteCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, UuidConfigCommandData, GattProvider> stateMachine, OnProgressCallback onProgressCallback) {
        // Each state used in createStateMachine gets its handler here; the two lists must name the
        // same states.
        stateMachine.addHandler(CONNECT, new ConnectProgressState<>(onProgressCallback));
        // The counter exchange runs before the configuration request, so the request writer can
        // use the counter it establishes.
        stateMachine.addHandler(ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // UuidConfigCommand writes the configuration request, and ServerConfigHandler checks the
        // reply.
        stateMachine.addHandler(SEND_REQUEST, new UuidConfigCommand(onProgressCallback));
        stateMachine.addHandler(READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(CHECK_RESPONSE, new ServerConfigHandler(onProgressCallback));
        stateMachine.addHandler(FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, UuidConfigCommandData, GattProvider> stateMachine) {
        // No result is returned; reaching FINISH is the only signal that the configuration was
        // accepted.
        onConnectionCompleteCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, UuidConfigCommandData, GattProvider> createStateMachine(UuidConfigCommandData context) {
        // Each on(state, event) pair names a state and the event linked to it. NEXT_STATE leads to
        // SEND_REQUEST, each finished write leads to a read state and each finished read to a
        // check state, and CLOSE_CONNECTION leads to FINISH. CHARACTERISTIC_WRITE and
        // CHARACTERISTIC_READ each occur twice, so the chain follows the order of the session.
        // Adding a step means updating both this chain and registerStates.
        return StateMachine.<ConnectionEvent, UuidConfigCommandData, GattProvider>startAt(INIT)
                .on(CONNECT, CONNECTED)
                .on(ENCRYPTION_CTR_REQUEST, DISCOVERED)
                .on(ENCRYPTION_CTR_READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(ENCRYPTION_CTR_CHECK_RESPONSE, CHARACTERISTIC_READ)
                .on(SEND_REQUEST, NEXT_STATE)
                .on(READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(CHECK_RESPONSE, CHARACTERISTIC_READ)
                .on(FINISH, CLOSE_CONNECTION)
                .create(context);
    }
}
