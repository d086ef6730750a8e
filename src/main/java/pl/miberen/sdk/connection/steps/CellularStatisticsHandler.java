/*
 * Reads cellular statistics from a device over BLE on top of BaseConnection. The constructor
 * builds a CellularDevice context from the device address, software version flags and manufacturer
 * key, and keeps only the result callback here. The registered states run in three phases: an
 * encryption counter exchange, a software version request read by SoftwareVersionStep, then
 * AckIntervalWriter sends the main request and CellularStatisticsStep checks the reply. onFinished
 * hands the statistics stored in the shared context to the callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.CellularStatistics;

class CellularStatisticsHandler extends BaseConnection<CellularDevice> {
    /**
     * Used only in onFinished; the base class is not given this callback.
     */
    private final OnConnectionResultCallback<CellularStatistics> statisticsCallback;

    CellularStatisticsHandler(@NonNull final Context context,
                              @NonNull final BluetoothDevice bluetoothDevice,
                              @NonNull final OnProgressCallback progressCallback,
                              @NonNull final OnErrorCallback errorCallback,
                              @NonNull final OnConnectionResultCallback<CellularStatistics> statisticsCallback,
                              final int softwareVersionFlags,
                              @NonNull final String manufacturerKey) {
        // The flags and key go into the shared context, where the handlers read them through
        // machine.getContext().
        super(context, bluetoothDevice, progressCallback, errorCallback, new CellularDevice(bluetoothDevice.getAddress(), softwareVersionFlags, manufacturerKey));
        this.statisticsCallback = statisticsCallback;
    }

    @Override
    void registerStates(@NonNull final StateMachine<ConnectionEvent, CellularDevice, GattProvider> machine,
                        @NonNull final OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // The software version phase has its own request, read and parse states, placed between
        // the counter check and SEND_REQUEST.
        machine.addHandler(ConnectionState.REQUEST_SW, new EncryptedRequestState<>());
        machine.addHandler(ConnectionState.REQUEST_READ_SW, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.READ_SW, new SoftwareVersionStep<>());
        // AckIntervalWriter and CellularStatisticsStep are the only handlers here that get the
        // progress callback besides the connect and finish states.
        machine.addHandler(ConnectionState.SEND_REQUEST, new AckIntervalWriter(progressCallback));
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        // The statistics handed over in onFinished come from the context, so they reflect what
        // this step and the ones before it stored there.
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new CellularStatisticsStep(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(@NonNull final StateMachine<ConnectionEvent, CellularDevice, GattProvider> machine) {
        // Called once the machine has finished; reads the statistics back out of the shared
        // context rather than from any step directly.
        statisticsCallback.onResult(machine.getContext().getCellularStatistics());
    }

    @Override
    StateMachine<ConnectionEvent, CellularDevice, GattProvider> createStateMachine(@NonNull final CellularDevice cellularDevice) {
        // NEXT_STATE leads into both REQUEST_SW and SEND_REQUEST, and the write and read events
        // each appear three times, once per exchange. INIT, the start, has no handler. Keep this
        // list and registerStates in step when adding a state.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.REQUEST_SW, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.REQUEST_READ_SW, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.READ_SW, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(cellularDevice);
    }
}
