/*
 * Runs a short BLE exchange with no encryption-counter steps. The constructor wraps the device
 * address and the password in a StringParamCommand, createStateMachine orders the states, and
 * registerStates attaches the handlers. After CONNECT, BootloaderFlagWriter writes the request,
 * and the response is read and then checked by SettingsResponseHandler. FINISH ends the run, and
 * onFinished calls completeCallback without a result.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class PinConnectionTask extends BaseConnection<StringParamCommand> {
    private final OnConnectionCompleteCallback completeCallback;

    PinConnectionTask(final Context context,
                      final BluetoothDevice device,
                      final OnProgressCallback progressCallback,
                      final OnErrorCallback errorCallback,
                      final OnConnectionCompleteCallback completeCallback,
                      final String password) {
        // The password becomes the command's string parameter, and the device address ties the
        // command to this device; a null device throws before the base constructor runs.
        super(context, device, progressCallback, errorCallback, new StringParamCommand(device.getAddress(), password));
        this.completeCallback = completeCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, StringParamCommand, GattProvider> machine,
                        OnProgressCallback progressCallback) {
        machine.addHandler(ConnectionState.CONNECT, new ConnectProgressState<>(progressCallback));
        machine.addHandler(ConnectionState.SEND_REQUEST, new BootloaderFlagWriter(progressCallback));
        machine.addHandler(ConnectionState.READ_RESPONSE, new ReadResponseHandler<>());
        machine.addHandler(ConnectionState.CHECK_RESPONSE, new SettingsResponseHandler(progressCallback));
        machine.addHandler(ConnectionState.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, StringParamCommand, GattProvider> machine) {
        // Signals completion only; nothing is read back from the StringParamCommand.
        completeCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, StringParamCommand, GattProvider> createStateMachine(StringParamCommand command) {
        // With no counter exchange, SEND_REQUEST pairs directly with DISCOVERED, so the request is
        // the first thing written once services are found.
        return StateMachine.startAt(ConnectionState.INIT)
                .on(ConnectionState.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionState.SEND_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionState.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionState.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionState.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(command);
    }
}
