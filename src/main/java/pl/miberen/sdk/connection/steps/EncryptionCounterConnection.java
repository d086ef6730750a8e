/*
 * Runs a measurement configuration exchange with one Bluetooth device through a state machine. The
 * machine's shared context is an IntPairValue built from the device address, a data point count
 * and a configuration string. The flow is the same as the other step connections: connect, an
 * encryption counter request with its read and check, then a write, its read and its check, and
 * finish. The check handler here is a ResponseReader. When the machine finishes, the integer the
 * context returns from getCurrent is passed to the caller's result callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class EncryptionCounterConnection extends BaseConnection<IntPairValue> {

    /**
     * Receives an Integer, taken from the shared context only once the run ends.
     */
    private final OnConnectionResultCallback<Integer> resultCallback;

    EncryptionCounterConnection(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback,
                                OnConnectionResultCallback<Integer> resultCallback,
                                int dataPoints, String configuration) {
        // Both dataPoints and configuration go into the context object, which is the only place
        // the handlers can read them from.
        super(context, device, progressCallback, errorCallback, new IntPairValue(device.getAddress(), dataPoints, configuration));
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, IntPairValue, GattProvider> stateMachine,
                        OnProgressCallback progressCallback) {
        stateMachine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        // The counter request, read and check run before the configuration write, so the write
        // only happens after this step succeeds.
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        // Entered on NEXT_STATE, which follows the counter check rather than a GATT callback.
        stateMachine.addHandler(ConnectionState.SEND_REQUEST, new MeasurementConfigWriteTask(progressCallback));
        stateMachine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        // This handler checks the response read in READ_RESPONSE and is the last step before
        // FINISH.
        stateMachine.addHandler(ConnectionState.CHECK_RESPONSE, new ResponseReader(progressCallback));
        stateMachine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, IntPairValue, GattProvider> stateMachine) {
        // getCurrent is read only at finish time, so it reflects the value left by the handlers
        // during the run.
        resultCallback.onResult(stateMachine.getContext().getCurrent());
    }

    @Override
    StateMachine<ConnectionEvent, IntPairValue, GattProvider> createStateMachine(IntPairValue initialValue) {
        // Uses the same event pairing as the other step connections; every state named here has a
        // handler registered above.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(initialValue);
    }
}
