/*
 * Runs one BLE exchange that fetches statistics for a given month. The constructor puts the device
 * address, the month and the PIN into a StatisticsContext, which the base connection carries as
 * the machine's context. createStateMachine fixes the order of states, and registerStates attaches
 * one handler to each. After connecting, an encryption-counter request, read and check run, then
 * MeasurementPeriodCommand sends the request, and its response is read and checked by
 * StatisticsHandler. onFinished hands whatever Statistics the context then holds to
 * resultCallback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.Statistics;

class StatisticsConnectionTask extends BaseConnection<StatisticsContext> {
    private final OnConnectionResultCallback<Statistics> resultCallback;

    StatisticsConnectionTask(final Context context,
                                    final BluetoothDevice device,
                                    final OnProgressCallback progressCallback,
                                    final OnErrorCallback errorCallback,
                                    final OnConnectionResultCallback<Statistics> resultCallback,
                                    final int month,
                                    final String pin) {
        // The month becomes the context's index, and the PIN goes to CommandContext as its
        // password; a null device throws here.
        super(context, device, progressCallback, errorCallback, new StatisticsContext(device.getAddress(), month, pin));
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, StatisticsContext, GattProvider> machine,
                        OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        machine.addHandler(ConnectionState.SEND_REQUEST, new MeasurementPeriodCommand(progressCallback));
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new StatisticsHandler(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, StatisticsContext, GattProvider> machine) {
        // Delivers the Statistics held by the context, which is null if no handler called
        // setStatistics during the run.
        resultCallback.onResult(machine.getContext().getStatistics());
    }

    @Override
    StateMachine<ConnectionEvent, StatisticsContext, GattProvider> createStateMachine(StatisticsContext context) {
        // Same state order as the transmit-power task. SEND_REQUEST pairs with NEXT_STATE, so a
        // step must raise that event itself, while the GATT-driven states pair with CONNECTED,
        // DISCOVERED, CHARACTERISTIC_WRITE and CHARACTERISTIC_READ.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(context);
    }
}
