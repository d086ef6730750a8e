/*
 * Reads the UUID configuration from a device through the same BLE state machine flow as the other
 * tasks. An UuidConfigCommandData context is created from the address, count value and password.
 * UuidRequestStep sends the request after the counter (CTR) exchange, and UuidResponseStep checks
 * the reply read back. onFinished then hands the context's UUID configuration to the result
 * callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.UUIDConfiguration;

class ConnectUuidTask extends BaseConnection<UuidConfigCommandData> {
    /**
     * Receives getUuidConfiguration from the context when the flow ends, whatever value the
     * context holds at that point.
     */
    private final OnConnectionResultCallback<UUIDConfiguration> resultCallback;

    ConnectUuidTask(Context context,
                    BluetoothDevice device,
                    OnProgressCallback progressCallback,
                    OnErrorCallback errorCallback,
                    OnConnectionResultCallback<UUIDConfiguration> resultCallback,
                    int countValue,
                    String password) {
        // The device address goes into the context along with the count value and password, so
        // handlers can read them from stateMachine.getContext().
        super(context, device, progressCallback, errorCallback, new UuidConfigCommandData(device.getAddress(), countValue, password));
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, UuidConfigCommandData, GattProvider> stateMachine,
                        OnProgressCallback progressCallback) {
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        // The CTR response is read by its own ReadResponseHandler instance, separate from the one
        // for READ_RESPONSE.
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // Only these two registrations differ from the other connection tasks; both take the
        // progress callback.
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new UuidRequestStep(progressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new UuidResponseStep(progressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, UuidConfigCommandData, GattProvider> stateMachine) {
        resultCallback.onResult(stateMachine.getContext().getUuidConfiguration());
    }

    @Override
    StateMachine<ConnectionEvent, UuidConfigCommandData, GattProvider> createStateMachine(UuidConfigCommandData initialContext) {
        // The transition chain matches the other tasks: CONNECTED, DISCOVERED, the write and read
        // of the counter exchange, NEXT_STATE, the write and read of the request, then
        // CLOSE_CONNECTION into FINISH.
        return StateMachine.<ConnectionEvent, UuidConfigCommandData, GattProvider>startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(initialContext);
    }
}
