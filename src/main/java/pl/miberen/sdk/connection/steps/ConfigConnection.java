/*
 * Runs one encrypted exchange that writes a slot configuration to a device. The constructor builds
 * a WriteSlotContext from the device address, configStart, configCount and label.
 * createStateMachine sets out the states and the event paired with each, and registerStates
 * attaches a handler to each state. After connect and discovery, the encryption counter is
 * requested and checked. ReadCounterCommand then writes the request and WriteBinarySensorState
 * checks the reply, and onFinished reports completion through the callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ConfigConnection extends BaseConnection<WriteSlotContext> {
    private final OnConnectionCompleteCallback completionCallback;

    ConfigConnection(
            final Context context,
            final BluetoothDevice device,
            final OnProgressCallback progressCallback,
            final OnErrorCallback errorCallback,
            final OnConnectionCompleteCallback completionCallback,
            final int configStart,
            final int configCount,
            final String label) {
        super(context, device, progressCallback, errorCallback, new WriteSlotContext(device.getAddress(), configStart, configCount, label));
        this.completionCallback = completionCallback;
    }

    /**
     * Every state in createStateMachine except INIT gets a handler here. The two
     * ReadResponseHandler states each get their own instance. Only the connect, request, check and
     * finish steps receive the progress callback.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, WriteSlotContext, GattProvider> machine, OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        machine.addHandler(ConnectionState.SEND_REQUEST, new ReadCounterCommand(progressCallback));
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new WriteBinarySensorState(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, WriteSlotContext, GattProvider> machine) {
        this.completionCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, WriteSlotContext, GattProvider> createStateMachine(WriteSlotContext config) {
        // States are listed in the order of the exchange. Each writing step is followed by a state
        // entered on CHARACTERISTIC_WRITE that reads, and then one entered on CHARACTERISTIC_READ
        // that checks. The counter handshake comes before SEND_REQUEST, so the request step
        // follows the counter check.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(config);
    }
}
