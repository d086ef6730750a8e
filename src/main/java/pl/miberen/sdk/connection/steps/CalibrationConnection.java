/*
 * Runs a calibration session over BLE as a fixed chain of states. The chain connects, exchanges an
 * encryption counter, does one request/response round carrying the calibration settings, and then
 * finishes. The CalibrationContext built in the constructor is the state that every handler
 * reaches through the machine. Each step is entered on a GATT or connection event, so the order in
 * createStateMachine is the order of callbacks the session expects. onFinished reports completion
 * through the callback given to the constructor.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.calibration.CalibrationData;

class CalibrationConnection extends BaseConnection<CalibrationContext> {

    private final OnConnectionCompleteCallback completeCallback;

    CalibrationConnection(Context context, BluetoothDevice device, OnProgressCallback progressCallback,
                          OnErrorCallback errorCallback, OnConnectionCompleteCallback completeCallback,
                          int calibrationPeriod, CalibrationData calibrationData, int channel, String serialNumber) {
        // The context keys the session to device.getAddress() and carries the calibration period,
        // data, channel and serial number for the handlers.
        super(context, device, progressCallback, errorCallback,
                new CalibrationContext(device.getAddress(), calibrationPeriod, calibrationData, channel, serialNumber));

        this.completeCallback = completeCallback;
    }

    /**
     * Every state that createStateMachine reaches, apart from INIT, gets exactly one handler here.
     * ReadResponseHandler serves both read states, because each one follows a characteristic
     * write.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, CalibrationContext, GattProvider> target, OnProgressCallback progressCallback) {
        target.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        target.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        target.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        target.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // Only the calibration write, the calibration check and the connect and finish states
        // receive the progress callback; the encryption states report no progress.
        target.addHandler(ConnectionState.SEND_REQUEST, new CalibrationWriteHandler(progressCallback));
        target.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        target.addHandler(ConnectionState.CHECK_RESPONSE, new CalibrationCommand(progressCallback));
        target.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    /**
     * Each on() pairs a state with the event that leads into it. CONNECTED leads to connecting,
     * DISCOVERED to the counter request, and a write and then a read to the counter check. A
     * NEXT_STATE event is then needed to start the calibration request, whose write and read lead
     * to the check. FINISH is entered only on CLOSE_CONNECTION.
     */
    @Override
    StateMachine<ConnectionEvent, CalibrationContext, GattProvider> createStateMachine(CalibrationContext context) {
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

    /**
     * Called when the machine finishes; it only signals completion, since no result value is
     * produced.
     */
    @Override
    void onFinished(StateMachine<ConnectionEvent, CalibrationContext, GattProvider> machine) {
        completeCallback.onComplete();
    }
}
