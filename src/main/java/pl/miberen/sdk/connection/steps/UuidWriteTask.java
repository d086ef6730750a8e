/*
 * Runs an encrypted BLE session that performs one write through UuidWriteOperation and reports
 * plain completion. Its context holds the device address, password, timeYear and firmwareVersion
 * for the handlers to read. The states run connect, counter request, read and check, then send,
 * read, check and finish. Unlike GatewayVersionsTask, there is no separate password phase between
 * the counter check and the request.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class UuidWriteTask extends BaseConnection<NamedCountContext> {

    private final OnConnectionCompleteCallback connectionCompleteCallback;

    UuidWriteTask(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionCompleteCallback connectionCompleteCallback, String password, int timeYear, String firmwareVersion) {
        // All four inputs go into the context, which is the only way the handlers receive them.
        super(context, device, progressCallback, errorCallback, new NamedCountContext(device.getAddress(), password, timeYear, firmwareVersion));
        this.connectionCompleteCallback = connectionCompleteCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, NamedCountContext, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        // The counter phase uses CtrRequestStep and EncryptionCtrCheckState, with
        // ReadResponseHandler in between.
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new UuidWriteOperation(progressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new UuidWriteHandler(progressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, NamedCountContext, GattProvider> stateMachine) {
        // Signals completion without data.
        this.connectionCompleteCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, NamedCountContext, GattProvider> createStateMachine(NamedCountContext initialContext) {
        // Transitions match the handler order above. After the counter check, NEXT_STATE goes
        // straight to SEND_REQUEST, and CLOSE_CONNECTION from the check step leads to FINISH.
        return StateMachine.startAt(ConnectionState.INIT)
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
