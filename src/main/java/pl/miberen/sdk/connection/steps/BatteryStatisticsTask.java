/*
 * Runs the battery statistics read as a BLE state machine over a BatteryInfo context built from
 * the device address, count value and password. createStateMachine lays out the state order from
 * INIT, registerStates binds a handler to each state, and onFinished passes the statistics held on
 * the context to the result callback. The connect and counter (CTR) exchange come first, then the
 * request is written, its response read and checked, and FINISH runs last.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.BatteryStatistics;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class BatteryStatisticsTask extends BaseConnection<BatteryInfo> {
    /**
     * Receives the context's statistics from onFinished.
     */
    private final OnConnectionResultCallback<BatteryStatistics> resultCallback;

    BatteryStatisticsTask(Context context,
                          BluetoothDevice device,
                          OnProgressCallback progressCallback,
                          OnErrorCallback errorCallback,
                          OnConnectionResultCallback<BatteryStatistics> resultCallback,
                          int countValue,
                          String password) {
        super(context, device, progressCallback, errorCallback, new BatteryInfo(device.getAddress(), countValue, password));
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, BatteryInfo, GattProvider> stateMachine,
                        OnProgressCallback progressCallback) {
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // Only the SEND_REQUEST and CHECK_RESPONSE handlers are specific to this task; the
        // connect, counter-exchange, read and finish handlers are generic over the context type.
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new WriteRequestStep2(progressCallback));
        // ReadResponseHandler is registered twice, as separate instances: once for the counter
        // response and once for the request response.
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new BatteryStatisticsHandler(progressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, BatteryInfo, GattProvider> stateMachine) {
        resultCallback.onResult(stateMachine.getContext().getStatistics());
    }

    @Override
    StateMachine<ConnectionEvent, BatteryInfo, GattProvider> createStateMachine(BatteryInfo initialContext) {
        // Each state is paired with the event named beside it. The request half reuses the
        // CHARACTERISTIC_WRITE and CHARACTERISTIC_READ events of the counter half, with NEXT_STATE
        // between the two halves.
        return StateMachine.<ConnectionEvent, BatteryInfo, GattProvider>startAt(ConnectionState.INIT)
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
