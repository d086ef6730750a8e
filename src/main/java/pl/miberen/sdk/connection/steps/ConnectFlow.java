/*
 * Defines the connect-and-authenticate flow that ends with a plain completion callback.
 * createStateMachine lists the steps in order, from INIT through the counter exchange, the auth
 * exchange and the main request, to FINISH, and ties each step to the event that enters it.
 * registerStates attaches a handler to each of those steps, and onFinished reports completion. A
 * single TextCommand, built from the device address, the password input and the password, serves
 * as the context that every handler reads.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ConnectFlow extends BaseConnection<TextCommand> {

    /**
     * Called with no arguments once the flow has finished.
     */
    private final OnConnectionCompleteCallback connectionCallback;

    ConnectFlow(Context context,
                BluetoothDevice bluetoothDevice,
                OnProgressCallback progressCallback,
                OnErrorCallback errorCallback,
                OnConnectionCompleteCallback connectionCallback,
                String passwordInput,
                String password) {
        // The context is built here from the device's own address, so the checksums and encryption
        // in later steps use the same address that the connection targets.
        super(context,
                bluetoothDevice,
                progressCallback,
                errorCallback,
                new TextCommand(bluetoothDevice.getAddress(), passwordInput, password));
        this.connectionCallback = connectionCallback;
    }

    @Override
    void registerStates(
            StateMachine<ConnectionEvent, TextCommand, GattProvider> stateMachine,
            OnProgressCallback progressCallback) {
        // Each step named in createStateMachine gets a handler here. A step added to only one of
        // the two methods ends up without a handler or without a transition.
        stateMachine.addHandler(ConnectionStep.CONNECT, new ConnectProgressState<>(progressCallback));
        // The first three registrations form the counter exchange: write a request, read the
        // reply, then check it.
        stateMachine.addHandler(ConnectionStep.ENCRYPTION_CTR_REQUEST, new EncryptionRequestWriter<>());
        stateMachine.addHandler(ConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, new CounterResponseHandler<>());
        // The auth exchange is entered on NEXT_STATE and repeats the same write, read and check
        // pattern before the main request.
        stateMachine.addHandler(ConnectionStep.AUTH_REQUEST, new GenericWriteHandler<>());
        stateMachine.addHandler(ConnectionStep.AUTH_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.AUTO_CHECK_RESPONSE, new VerifyGatewayPasswordStep<>());
        // The main request and its check both report progress through the shared callback.
        stateMachine.addHandler(ConnectionStep.SEND_REQUEST, new SecureWriteCommand(progressCallback));
        stateMachine.addHandler(ConnectionStep.READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.CHECK_RESPONSE, new PasswordValidationTask(progressCallback));
        stateMachine.addHandler(ConnectionStep.FINISH, new FinishState<>(progressCallback));
    }

    @Override
    void onFinished(StateMachine<ConnectionEvent, TextCommand, GattProvider> stateMachine) {
        // No result is passed on; callers learn only that the flow reached its finish.
        connectionCallback.onComplete();
    }

    @Override
    StateMachine<ConnectionEvent, TextCommand, GattProvider> createStateMachine(TextCommand commandInfo) {
        // In this chain CHARACTERISTIC_WRITE, CHARACTERISTIC_READ and NEXT_STATE each lead into
        // three different steps. The order of the steps, not the event alone, therefore decides
        // where each event goes, so reordering the chain changes the flow.
        return StateMachine.<ConnectionEvent, TextCommand, GattProvider>startAt(ConnectionStep.INIT)
                .on(ConnectionStep.CONNECT, ConnectionEvent.CONNECTED)
                .on(ConnectionStep.ENCRYPTION_CTR_REQUEST, ConnectionEvent.DISCOVERED)
                .on(ConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionStep.AUTH_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionStep.AUTH_READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionStep.AUTO_CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionStep.SEND_REQUEST, ConnectionEvent.NEXT_STATE)
                .on(ConnectionStep.READ_RESPONSE, ConnectionEvent.CHARACTERISTIC_WRITE)
                .on(ConnectionStep.CHECK_RESPONSE, ConnectionEvent.CHARACTERISTIC_READ)
                .on(ConnectionStep.FINISH, ConnectionEvent.CLOSE_CONNECTION)
                .create(commandInfo);
    }
}
