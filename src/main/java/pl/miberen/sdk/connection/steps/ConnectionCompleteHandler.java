/*
 * Runs a short BLE session that writes a start and end range and reports only completion. The
 * constructor builds a BoundedRange context from the device address, start and end. Unlike the
 * encrypted flows there is no counter exchange: SEND_REQUEST, handled by SetIntervalWriteStep,
 * follows service discovery directly, then the reply is read and checked by
 * ManufacturerKeyCheckStep. onFinished calls onComplete with no data.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ConnectionCompleteHandler extends BaseConnection<BoundedRange> {
    private final OnConnectionCompleteCallback completeCallback;

    ConnectionCompleteHandler(@NonNull final Context context,
                              @NonNull final BluetoothDevice bluetoothDevice,
                              @NonNull final OnProgressCallback progressCallback,
                              @NonNull final OnErrorCallback errorCallback,
                              @NonNull final OnConnectionCompleteCallback completeCallback,
                              int start,
                              int end) {
        // Start and end go into the shared context untouched; this class does no range checking of
        // its own.
        super(context, bluetoothDevice, progressCallback, errorCallback, new BoundedRange(bluetoothDevice.getAddress(), start, end));
        this.completeCallback = completeCallback;
    }

    @Override
    void registerStates(@NonNull final StateMachine<ConnectionEvent, BoundedRange, GattProvider> machine,
                        @NonNull final OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        // SetIntervalWriteStep is the step that writes the request, reaching start and end through
        // the machine's context.
        machine.addHandler(ConnectionState.SEND_REQUEST, new SetIntervalWriteStep(progressCallback));
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new ManufacturerKeyCheckStep(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(@NonNull final StateMachine<ConnectionEvent, BoundedRange, GattProvider> machine) {
        // The callback takes no arguments, so nothing is read back from the context.
        completeCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, BoundedRange, GattProvider> createStateMachine(@NonNull final BoundedRange boundedRange) {
        // DISCOVERED leads straight into SEND_REQUEST here, where the encrypted flows first go
        // through the ENCRYPTION_CTR states. INIT has no handler in registerStates.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(boundedRange);
    }
}
