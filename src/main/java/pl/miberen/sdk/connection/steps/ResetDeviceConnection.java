/*
 * Connects to one Bluetooth device, sends a reset request and waits for its response, using a
 * state machine whose context holds only the device address. createStateMachine pairs each of its
 * steps with an event, starting at INIT. registerStates attaches one handler to each step:
 * connect, request, read response, check response and finish. There is no encryption counter round
 * and no data result; on finish, the caller's complete callback is simply invoked.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ResetDeviceConnection extends BaseConnection<DeviceAddress> {

    /**
     * Takes no arguments, so the caller learns only that the reset sequence reached the end.
     */
    private final OnConnectionCompleteCallback completeCallback;

    ResetDeviceConnection(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback,
                          OnConnectionCompleteCallback resetCompleteCallback) {
        // Only the address is kept in the context; getAddress requires device to be non-null.
        super(context, device, progressCallback, errorCallback, new DeviceAddress(device.getAddress()));
        this.completeCallback = resetCompleteCallback;
    }

    @Override
    void registerStates(StateMachine<ConnectionEvent, DeviceAddress, GattProvider> stateMachine,
                        OnProgressCallback progressCallback) {
        stateMachine.addHandler(ConnectionStep.CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(ConnectionStep.RESET_REQUEST, new StatusParamRequestStep());
        // RESET_CHECK_RESPONSE is handled by PendingResponseState.
        stateMachine.addHandler(ConnectionStep.RESET_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.RESET_CHECK_RESPONSE, new PendingResponseState());
        stateMachine.addHandler(ConnectionStep.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, DeviceAddress, GattProvider> stateMachine) {
        // Runs once the machine finishes, with no value read from the context.
        completeCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, DeviceAddress, GattProvider> createStateMachine(DeviceAddress initialValue) {
        // This class uses ConnectionStep constants for its states; each state named here has a
        // handler registered in registerStates.
        return StateMachine.startAt(ConnectionStep.INIT)
                .on(ConnectionStep.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionStep.RESET_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionStep.RESET_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionStep.RESET_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionStep.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(initialValue);
    }
}
