/*
 * Runs a BLE session that reads the threshold settings of one channel and returns them as a map
 * keyed by integer. The ThresholdConfig built in the constructor holds the device address, the
 * channel id and the pin, and all handlers share it. After connecting and the encryption counter
 * exchange, the machine runs three request phases in order: software version, slots, and finally
 * the threshold request itself. Each phase is a write, a response read and a parse.
 * CLOSE_CONNECTION leads to FINISH, and onFinished hands over the map gathered in the context.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Map;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.threshold.Threshold;
import pl.miberen.sdk.ble.machine.StateMachine;

import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_READ;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_WRITE;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CLOSE_CONNECTION;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CONNECTED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DISCOVERED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.NEXT_STATE;
import static pl.miberen.sdk.connection.steps.ConnectionState2.CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState2.CONNECT;
import static pl.miberen.sdk.connection.steps.ConnectionState2.ENCRYPTION_CTR_CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState2.ENCRYPTION_CTR_READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState2.ENCRYPTION_CTR_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionState2.FINISH;
import static pl.miberen.sdk.connection.steps.ConnectionState2.INIT;
import static pl.miberen.sdk.connection.steps.ConnectionState2.READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState2.READ_SLOTS;
import static pl.miberen.sdk.connection.steps.ConnectionState2.READ_SW;
import static pl.miberen.sdk.connection.steps.ConnectionState2.REQUEST_READ_SLOTS;
import static pl.miberen.sdk.connection.steps.ConnectionState2.REQUEST_READ_SW;
import static pl.miberen.sdk.connection.steps.ConnectionState2.REQUEST_SLOTS;
import static pl.miberen.sdk.connection.steps.ConnectionState2.REQUEST_SW;
import static pl.miberen.sdk.connection.steps.ConnectionState2.SEND_REQUEST;

class ReadThresholdsConnection extends BaseConnection<ThresholdConfig> {
    private final OnConnectionResultCallback<Map<Integer, Threshold>> resultCallback;

    ReadThresholdsConnection(
            Context context,
            BluetoothDevice device,
            OnProgressCallback onProgressCallback,
            OnErrorCallback onErrorCallback,
            OnConnectionResultCallback<Map<Integer, Threshold>> resultCallback,
            int channelId,
            String pin
    ) {
        // The context takes its address from the device, so the device must not be null. The
        // channel id chooses which thresholds are requested.
        super(
                context,
                device,
                onProgressCallback,
                onErrorCallback,
                new ThresholdConfig(device.getAddress(), channelId, pin)
        );
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, ThresholdConfig, GattProvider> stateMachine, OnProgressCallback onProgressCallback) {
        // Reports connection progress through the shared progress callback.
        stateMachine.addHandler(CONNECT, new ConnectProgressState<>(onProgressCallback));

        stateMachine.addHandler(ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());

        // The software version phase uses EncryptedRequestState to write, ReadResponseHandler to
        // read and SoftwareVersionStep to parse. Its result is stored in the shared context before
        // the later phases run.
        stateMachine.addHandler(REQUEST_SW, new EncryptedRequestState<>());
        stateMachine.addHandler(REQUEST_READ_SW, new ReadResponseHandler<>());
        stateMachine.addHandler(READ_SW, new SoftwareVersionStep<>());

        // The slots phase follows the same write, read and parse pattern, using WriteRequestStep
        // and ReadResponseState.
        stateMachine.addHandler(REQUEST_SLOTS, new WriteRequestStep<>());
        stateMachine.addHandler(REQUEST_READ_SLOTS, new ReadResponseHandler<>());
        stateMachine.addHandler(READ_SLOTS, new ReadResponseState<>());

        // SetValueCommand writes the threshold request, and ThresholdsStep parses the reply into
        // the context that onFinished reads.
        stateMachine.addHandler(SEND_REQUEST, new SetValueCommand(onProgressCallback));
        stateMachine.addHandler(READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(CHECK_RESPONSE, new ThresholdsStep(onProgressCallback));
        stateMachine.addHandler(FINISH, new FinishState<>(onProgressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, ThresholdConfig, GattProvider> stateMachine) {
        // Passes the map built up in ThresholdConfig to the caller.
        this.resultCallback.onResult(stateMachine.getContext().getThresholds());
    }

    @Override
    StateMachine<ConnectionEvent, ThresholdConfig, GattProvider> createStateMachine(ThresholdConfig context) {
        // States are listed in the order the session passes through them. REQUEST_SW,
        // REQUEST_SLOTS and SEND_REQUEST are each entered on NEXT_STATE. Each of them is followed
        // by a read state entered on CHARACTERISTIC_WRITE and a parse state entered on
        // CHARACTERISTIC_READ. Because those two events repeat four times, which state an event
        // leads to depends on where the machine currently is. Adding or removing a phase means
        // changing both this chain and registerStates.
        return StateMachine.<ConnectionEvent, ThresholdConfig, GattProvider>startAt(INIT)
                .on(CONNECT, CONNECTED)
                .on(ENCRYPTION_CTR_REQUEST, DISCOVERED)
                .on(ENCRYPTION_CTR_READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(ENCRYPTION_CTR_CHECK_RESPONSE, CHARACTERISTIC_READ)
                .on(REQUEST_SW, NEXT_STATE)
                .on(REQUEST_READ_SW, CHARACTERISTIC_WRITE)
                .on(READ_SW, CHARACTERISTIC_READ)
                .on(REQUEST_SLOTS, NEXT_STATE)
                .on(REQUEST_READ_SLOTS, CHARACTERISTIC_WRITE)
                .on(READ_SLOTS, CHARACTERISTIC_READ)
                .on(SEND_REQUEST, NEXT_STATE)
                .on(READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(CHECK_RESPONSE, CHARACTERISTIC_READ)
                .on(FINISH, CLOSE_CONNECTION)
                .create(context);
    }
}
