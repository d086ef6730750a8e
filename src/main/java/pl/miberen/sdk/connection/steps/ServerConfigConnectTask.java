/*
 * Runs a BLE session that fetches a server configuration from the device and returns it through
 * the result callback. An NbIotContext built from the address, channel and area carries data
 * through the flow. The flow connects, performs an encryption counter exchange, sends an encrypted
 * software version request and sends a read command. The read command's reply is checked by
 * ReadServerConfigState, and the flow ends in FINISH on CLOSE_CONNECTION. onFinished then takes
 * the configuration from the context and hands it to the caller.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.ServerConfiguration;

import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_READ;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_WRITE;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CLOSE_CONNECTION;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CONNECTED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DISCOVERED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.NEXT_STATE;
import static pl.miberen.sdk.connection.steps.ConnectionState.CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.CONNECT;
import static pl.miberen.sdk.connection.steps.ConnectionState.ENCRYPTION_CTR_CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.ENCRYPTION_CTR_READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.ENCRYPTION_CTR_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionState.FINISH;
import static pl.miberen.sdk.connection.steps.ConnectionState.READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionState.READ_SW;
import static pl.miberen.sdk.connection.steps.ConnectionState.REQUEST_READ_SW;
import static pl.miberen.sdk.connection.steps.ConnectionState.REQUEST_SW;
import static pl.miberen.sdk.connection.steps.ConnectionState.SEND_REQUEST;

class ServerConfigConnectTask extends BaseConnection<NbIotContext> {

    private final OnConnectionResultCallback<ServerConfiguration> resultCallback;

    ServerConfigConnectTask(Context context, BluetoothDevice device, OnProgressCallback progressCallback, OnErrorCallback errorCallback, OnConnectionResultCallback<ServerConfiguration> resultCallback, int channel, String area) {
        super(context, device, progressCallback, errorCallback, new NbIotContext(device.getAddress(), channel, area));
        this.resultCallback = resultCallback;
    }

    /**
     * ReadResponseHandler is used three times, once after each write, so that the check state that
     * follows gets the device's reply.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, NbIotContext, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        stateMachine.addHandler(CONNECT, new ConnectProgressState<>(progressCallback));
        stateMachine.addHandler(ENCRYPTION_CTR_REQUEST, new CtrRequestStep<>());
        stateMachine.addHandler(ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ENCRYPTION_CTR_CHECK_RESPONSE, new EncryptionCtrCheckState<>());
        stateMachine.addHandler(REQUEST_SW, new EncryptedRequestState<>());
        stateMachine.addHandler(REQUEST_READ_SW, new ReadResponseHandler<>());
        stateMachine.addHandler(READ_SW, new SoftwareVersionStep<>());
        stateMachine.addHandler(SEND_REQUEST, new ReadSensorCommand(progressCallback));
        stateMachine.addHandler(READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(CHECK_RESPONSE, new ReadServerConfigState(progressCallback));
        stateMachine.addHandler(FINISH, new FinishState<>(progressCallback));
    }

    /**
     * Nothing here reads from the device; the configuration must already be in the context when
     * FINISH is reached.
     */
    @Override
    void onFinished(StateMachine<ConnectionEvent, NbIotContext, GattProvider> stateMachine) {
        resultCallback.onResult(stateMachine.getContext().getServerConfiguration());
    }

    /**
     * There are three write, read and check exchanges in a row: the encryption counter, the
     * software version and the configuration read. Each exchange moves on the write callback to
     * its reader and on the read callback to its checker. REQUEST_SW and SEND_REQUEST are entered
     * on NEXT_STATE, which only a handler can raise. The encryption counter check and the software
     * version step therefore have to raise it to start the next exchange.
     */
    @Override
    StateMachine<ConnectionEvent, NbIotContext, GattProvider> createStateMachine(NbIotContext context) {
        return StateMachine.startAt(ConnectionState.INIT)
                .on(CONNECT, CONNECTED)
                .on(ENCRYPTION_CTR_REQUEST, DISCOVERED)
                .on(ENCRYPTION_CTR_READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(ENCRYPTION_CTR_CHECK_RESPONSE, CHARACTERISTIC_READ)
                .on(REQUEST_SW, NEXT_STATE)
                .on(REQUEST_READ_SW, CHARACTERISTIC_WRITE)
                .on(READ_SW, CHARACTERISTIC_READ)
                .on(SEND_REQUEST, NEXT_STATE)
                .on(READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(CHECK_RESPONSE, CHARACTERISTIC_READ)
                .on(FINISH, CLOSE_CONNECTION)
                .create(context);
    }
}
