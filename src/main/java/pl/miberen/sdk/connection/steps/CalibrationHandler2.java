/*
 * Runs a calibration read over BLE on top of BaseConnection. The constructor builds a
 * CalibrationContext from the device address, timestamp, measurement count and manufacturer key
 * and hands it to the superclass, keeping only the result callback here. registerStates binds one
 * handler object to each state, and createStateMachine lists those states with the event paired to
 * each. An encryption counter exchange comes first, then SlotCountWriteHandler sends the request
 * and ReadCalibrationStep checks the reply. onFinished passes the calibration data held in the
 * shared context to the callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.calibration.CalibrationData;

class CalibrationHandler2 extends BaseConnection<CalibrationContext> {
    /**
     * Used only in onFinished; the base class is not given this callback.
     */
    private final OnConnectionResultCallback<CalibrationData> calibrationCallback;

    CalibrationHandler2(@NonNull final Context context,
                        @NonNull final BluetoothDevice bluetoothDevice,
                        @NonNull final OnProgressCallback progressCallback,
                        @NonNull final OnErrorCallback errorCallback,
                        @NonNull final OnConnectionResultCallback<CalibrationData> calibrationCallback,
                        int timestampMillis,
                        int numberOfMeasurements,
                        @NonNull final String manufacturerKey) {
        // This new context is the state the handlers share, reaching it through
        // machine.getContext() for the whole session.
        super(context, bluetoothDevice, progressCallback, errorCallback, new CalibrationContext(bluetoothDevice.getAddress(), timestampMillis, numberOfMeasurements, manufacturerKey));
        this.calibrationCallback = calibrationCallback;
    }

    @Override
    void registerStates(@NonNull final StateMachine<ConnectionEvent, CalibrationContext, GattProvider> machine,
                        @NonNull final OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        // The three ENCRYPTION_CTR states come before SEND_REQUEST, here and in the chain built by
        // createStateMachine.
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        machine.addHandler(ConnectionState.SEND_REQUEST, new SlotCountWriteHandler(progressCallback));
        // This is a second ReadResponseHandler instance, separate from the one for the counter
        // reply, and it reads the reply to the main request.
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new ReadCalibrationStep(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(@NonNull final StateMachine<ConnectionEvent, CalibrationContext, GattProvider> machine) {
        // The data comes from the context, so it is whatever the steps before FINISH stored there.
        calibrationCallback.onResult(machine.getContext().getCalibrationData());
    }

    @Override
    StateMachine<ConnectionEvent, CalibrationContext, GattProvider> createStateMachine(@NonNull final CalibrationContext context) {
        // INIT is the start and gets no handler in registerStates. CHARACTERISTIC_WRITE and
        // CHARACTERISTIC_READ each appear twice, once for the counter exchange and once for the
        // main request, so keep this order matching the registrations above when adding or moving
        // a state.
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
