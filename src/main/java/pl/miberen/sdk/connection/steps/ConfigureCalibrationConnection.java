/*
 * Runs a calibration command over BLE by wiring handlers into a state machine built around a
 * CalibrationCommandData. The constructor builds that data from the device address and the
 * caller's readings, procedure and password. createStateMachine fixes the order of states and the
 * events that lead to them, and registerStates attaches one handler per state. The run is connect,
 * an encryption counter exchange, the calibration command's own write, read and check round trip,
 * then finish. onFinished reports completion without a result.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.calibration.CalibrationProcedure;
import pl.miberen.sdk.ble.machine.StateMachine;

class ConfigureCalibrationConnection extends BaseConnection<CalibrationCommandData> {

    private final OnConnectionCompleteCallback onCompleteCallback;

    ConfigureCalibrationConnection(Context context, BluetoothDevice bluetoothDevice, OnProgressCallback onProgressCallback,
                                   OnErrorCallback onErrorCallback, OnConnectionCompleteCallback onCompleteCallback, int externalTemperatureReading,
                                   CalibrationProcedure calibrationProcedure, int reading, String password) {
        super(context,
                bluetoothDevice,
                onProgressCallback,
                onErrorCallback,
                new CalibrationCommandData(bluetoothDevice.getAddress(), externalTemperatureReading, calibrationProcedure, reading, password));
        this.onCompleteCallback = onCompleteCallback;
    }

    /**
     * Every state in the createStateMachine chain except INIT gets a handler here; a state added
     * to one list but not the other would be entered with nothing to run it.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, CalibrationCommandData, GattProvider> stateMachine, OnProgressCallback onProgressCallback) {
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(onProgressCallback));
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new CalibrationCommandState(onProgressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new CalibrationHandler(onProgressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, CalibrationCommandData, GattProvider> stateMachine) {
        onCompleteCallback.onComplete();
    }

    /**
     * Each on() pairs a state with the event that leads to it, in run order: CONNECTED reaches
     * CONNECT, DISCOVERED starts the counter exchange, and NEXT_STATE hands over to the command.
     * CHARACTERISTIC_WRITE and CHARACTERISTIC_READ each appear twice, once per write and read
     * round trip.
     */
    @Override
    StateMachine<ConnectionEvent, CalibrationCommandData, GattProvider> createStateMachine(CalibrationCommandData context) {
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
