/*
 * Runs a settings session. After connecting it writes one time-sync request, reads the reply and
 * checks it, then finishes when the connection closes. Unlike the calibration session there is no
 * encryption counter exchange, so the request is sent as soon as services are discovered. All
 * handlers share the PulseCountConversionState built from the decimal places and unit id, and
 * onFinished reports completion through the given callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class SettingsConnection extends BaseConnection<PulseCountConversionState> {

    private final OnConnectionCompleteCallback completeCallback;

    SettingsConnection(Context context, BluetoothDevice device, OnProgressCallback progressCallback,
                       OnErrorCallback errorCallback, OnConnectionCompleteCallback completeCallback,
                       int decimalPlaces, int unitId) {
        // The context receives only decimalPlaces and unitId; the device is used only by the base
        // constructor.
        super(context, device, progressCallback, errorCallback,
                new PulseCountConversionState(decimalPlaces, unitId));
        this.completeCallback = completeCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, PulseCountConversionState, GattProvider> target,
                        OnProgressCallback progressCallback) {
        // Each of the five states reached after INIT has one handler, and the progress callback
        // goes to all of them except the response read.
        target.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        target.addHandler(ConnectionState.SEND_REQUEST, new TimeSyncHandler(progressCallback));
        target.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        target.addHandler(ConnectionState.CHECK_RESPONSE, new VerifyPasswordStep(progressCallback));
        target.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, PulseCountConversionState, GattProvider> machine) {
        completeCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, PulseCountConversionState, GattProvider> createStateMachine(PulseCountConversionState context) {
        // DISCOVERED leads straight to SEND_REQUEST. The write and then the read lead to
        // CHECK_RESPONSE, and FINISH is entered only on CLOSE_CONNECTION.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(context);
    }
}
