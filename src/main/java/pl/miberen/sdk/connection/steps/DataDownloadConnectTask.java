/*
 * Drives one BLE session that downloads recorded data from a device. The constructor seeds a
 * RetryingCommand context with the device address and channel, registerStates binds a handler to
 * each state, and createStateMachine sets the order of states and the events between them. The
 * flow connects, reads the software version, assigns slots, enables notifications and writes an
 * arm command. It then loops in TRANSFERRING on notifications until CLOSE_CONNECTION leads to
 * FINISH. onFinished hands the filled context to DownloadResultDispatcher, which turns it into the
 * download result.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

import static pl.miberen.sdk.ble.machine.StateMachine.startWithRoot;
import static pl.miberen.sdk.ble.machine.StateMachine.startFrom;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_CHANGED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_READ;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_WRITE;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CLOSE_CONNECTION;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CONNECTED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DESCRIPTOR_WRITE;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DISCOVERED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.NEXT_STATE;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.ASSIGN_SLOTS;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.CONNECT;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.CONTINUE_TRANSFER;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.ENABLE_NOTIFICATION;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.FINISH;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.READ_ARM;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.READ_SW;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.REQUEST_READ_ARM;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.REQUEST_READ_SW;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.REQUEST_SW;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.START_TRANSFER;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.TRANSFERRING;
import static pl.miberen.sdk.connection.steps.ConnectionStep3.WRITE_ARM;

class DataDownloadConnectTask extends BaseConnection<RetryingCommand> {

    /**
     * Receives the finished context and builds the result reported to the caller.
     */
    private final DownloadResultDispatcher dispatcher;

    DataDownloadConnectTask(Context context, BluetoothDevice device, DownloadResultDispatcher dispatcher, OnProgressCallback progressCallback, OnErrorCallback errorCallback, int channel) {
        super(context, device, progressCallback, errorCallback, new RetryingCommand(device.getAddress(), channel));
        this.dispatcher = dispatcher;
    }

    /**
     * The same ReadResponseHandler type serves both REQUEST_READ_SW and REQUEST_READ_ARM, because
     * each of those states only reads back what the previous write produced. No handler is
     * registered for START_TRANSFER or CONTINUE_TRANSFER.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        stateMachine.addHandler(CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(REQUEST_SW, new StatusRequestStep());
        stateMachine.addHandler(REQUEST_READ_SW, new ReadResponseHandler<>());
        stateMachine.addHandler(READ_SW, new ReadSoftwareVersionState());
        stateMachine.addHandler(ASSIGN_SLOTS, new MeasurementTypesHandler());
        stateMachine.addHandler(ENABLE_NOTIFICATION, new EnableNotificationsStep<>());
        stateMachine.addHandler(WRITE_ARM, new ArmCommandWriter());
        stateMachine.addHandler(REQUEST_READ_ARM, new ReadResponseHandler<>());
        stateMachine.addHandler(READ_ARM, new DataRequestHandler());
        stateMachine.addHandler(TRANSFERRING, new ReadDataState(progressCallback));
        stateMachine.addHandler(FINISH, new FinishState<>(progressCallback));
    }

    /**
     * The dispatcher builds the records from the context, so every value it reads must have been
     * stored by the handlers before FINISH.
     */
    @Override
    void onFinished(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> stateMachine) {
        dispatcher.complete(stateMachine.getContext());
    }

    /**
     * Each state in the chain is paired with the event that leads into it. GATT callbacks such as
     * CONNECTED, DISCOVERED, CHARACTERISTIC_WRITE and CHARACTERISTIC_READ come from
     * GattEventHandler. GattEventHandler never produces NEXT_STATE, so the handler of the state
     * before ASSIGN_SLOTS or ENABLE_NOTIFICATION has to raise it.
     */
    @Override
    StateMachine<ConnectionEvent, RetryingCommand, GattProvider> createStateMachine(RetryingCommand context) {
        // After READ_ARM, a characteristic write leads to START_TRANSFER and a notification to
        // TRANSFERRING. From TRANSFERRING there are three branches: another notification stays in
        // TRANSFERRING, a characteristic write passes through CONTINUE_TRANSFER and back to
        // TRANSFERRING on the next notification, and CLOSE_CONNECTION ends in FINISH.
        return StateMachine.startAt(ConnectionStep3.INIT)
                .on(CONNECT, CONNECTED)
                .on(REQUEST_SW, DISCOVERED)
                .on(REQUEST_READ_SW, CHARACTERISTIC_WRITE)
                .on(READ_SW, CHARACTERISTIC_READ)
                .on(ASSIGN_SLOTS, NEXT_STATE)
                .on(ENABLE_NOTIFICATION, NEXT_STATE)
                .on(WRITE_ARM, DESCRIPTOR_WRITE)
                .on(REQUEST_READ_ARM, CHARACTERISTIC_WRITE)
                .on(READ_ARM, CHARACTERISTIC_READ)
                .build(
                        startWithRoot(START_TRANSFER, CHARACTERISTIC_WRITE).on(TRANSFERRING, CHARACTERISTIC_CHANGED),
                        startWithRoot(TRANSFERRING, CHARACTERISTIC_CHANGED)
                                .merge(startFrom(TRANSFERRING, CHARACTERISTIC_CHANGED),
                                        startWithRoot(CONTINUE_TRANSFER, CHARACTERISTIC_WRITE).on(TRANSFERRING, CHARACTERISTIC_CHANGED),
                                        startWithRoot(FINISH, CLOSE_CONNECTION).build())
                )
                .create(context);
    }
}
