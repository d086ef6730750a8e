/*
 * Runs one BLE exchange that sends a transmit-power setting to a device. The constructor packs the
 * device address, the requested TxPowerLevel and the PIN into a TxPowerTask, which the base
 * connection carries as the machine's context. createStateMachine fixes the order of states, and
 * registerStates attaches one handler to each of them. The flow connects, runs an
 * encryption-counter request, read and check, then writes the request, reads and checks the
 * acknowledgement, and finishes. onFinished then tells the caller through completeCallback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.DeviceDetails;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class DetailsConnectionTask extends BaseConnection<TxPowerTask> {
    private final OnConnectionCompleteCallback completeCallback;

    DetailsConnectionTask(final Context context,
                                 final BluetoothDevice device,
                                 final OnProgressCallback progressCallback,
                                 final OnErrorCallback errorCallback,
                                 final OnConnectionCompleteCallback completeCallback,
                                 final DeviceDetails.TxPowerLevel txPowerLevel,
                                 final String pin) {
        // The TxPowerTask is built before the base constructor runs and is keyed to the device
        // address, so a null device throws NullPointerException here.
        super(context, device, progressCallback, errorCallback,
                new TxPowerTask(device.getAddress(), txPowerLevel, pin));
        this.completeCallback = completeCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, TxPowerTask, GattProvider> machine,
                        OnProgressCallback progressCallback) {
        // The same progressCallback goes to every step that reports progress, so their percentages
        // share one scale.
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        machine.addHandler(ConnectionState.SEND_REQUEST, new TxPowerState(progressCallback));
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new AckResponseStep(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, TxPowerTask, GattProvider> machine) {
        // Signals completion without a payload; nothing is read back from the TxPowerTask.
        completeCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, TxPowerTask, GattProvider> createStateMachine(TxPowerTask command) {
        // The two read-response states reuse ReadResponseHandler, once for the counter exchange
        // and once for the command. SEND_REQUEST pairs with NEXT_STATE rather than a GATT callback
        // event, so a step must raise NEXT_STATE itself, as VerifyGatewayPasswordStep does.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(command);
    }
}
