/*
 * Runs two BLE rounds, first for the date and then for the time, and hands a String result to the
 * result callback. Each round sends a request, reads the reply and handles it, with steps
 * advancing on CONNECTED, DISCOVERED, CHARACTERISTIC_WRITE, CHARACTERISTIC_READ, NEXT_STATE and
 * CLOSE_CONNECTION events. Every handler shares one NameableConfig context, and onFinished passes
 * that context's value to the result callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;

class ReadDateTimeConnection extends BaseConnection<NameableConfig> {

    private final OnConnectionResultCallback<String> resultCallback;

    ReadDateTimeConnection(
            final Context context,
            final BluetoothDevice device,
            final OnProgressCallback progressCallback,
            final OnErrorCallback errorCallback,
            final OnConnectionResultCallback<String> resultCallback
    ) {
        // The context is created with NameableConfig's no-argument constructor, so no device
        // address or key is supplied to it here.
        super(context, device, progressCallback, errorCallback, new NameableConfig());
        this.resultCallback = resultCallback;
    }

    @Override
    void registerStates(
            final StateMachine<ConnectionEvent, NameableConfig, GattProvider> stateMachine,
            final OnProgressCallback progressCallback
    ) {
        // Each of the eight steps reached from INIT gets exactly one handler here; INIT itself has
        // none.
        stateMachine.addHandler(DateTimeStep.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(DateTimeStep.SEND_DATE, new StartStateRequest(progressCallback));
        stateMachine.addHandler(DateTimeStep.REQUEST_READ_DATE, new ReadResponseHandler<>());
        stateMachine.addHandler(DateTimeStep.READ_DATE_RESPONSE, new DeviceInfoHandler(progressCallback));
        stateMachine.addHandler(DateTimeStep.SEND_TIME, new ResetCommand(progressCallback));
        stateMachine.addHandler(DateTimeStep.REQUEST_READ_TIME, new ReadResponseHandler<>());
        stateMachine.addHandler(DateTimeStep.READ_TIME_RESPONSE, new ReadFirmwareStringState(progressCallback));
        stateMachine.addHandler(DateTimeStep.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(
            final StateMachine<ConnectionEvent, NameableConfig, GattProvider> stateMachine
    ) {
        // Delivers whatever value the context holds at this point as the result.
        resultCallback.onResult(stateMachine.getContext().getValue());
    }

    @Override
    StateMachine<ConnectionEvent, NameableConfig, GattProvider> createStateMachine(final NameableConfig context) {
        // The chain starts at INIT. The date and time rounds use the same CHARACTERISTIC_WRITE and
        // CHARACTERISTIC_READ events and differ only by their position, with NEXT_STATE between
        // them starting the time round.
        return StateMachine.<ConnectionEvent, NameableConfig, GattProvider>startAt(DateTimeStep.INIT)
                .on(DateTimeStep.CONNECT, ConnectionEvent.CONNECTED)
                .on(DateTimeStep.SEND_DATE, ConnectionEvent.DISCOVERED)
                .on(DateTimeStep.REQUEST_READ_DATE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(DateTimeStep.READ_DATE_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(DateTimeStep.SEND_TIME, ConnectionEvent.NEXT_STATE)
                .on(DateTimeStep.REQUEST_READ_TIME, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(DateTimeStep.READ_TIME_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(DateTimeStep.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(context);
    }
}
