/*
 * Sets up a firmware update session for one Bluetooth device. Each constructor builds the
 * FirmwareUpdate context from the device address, one from a transfer id with firmware and
 * signature streams, the other from a version and a file. registerStates binds handlers to the
 * steps, and createStateMachine lays out the transitions between them. Most commands use a
 * request, read-response and check-response triple, where the check handler picks the next event.
 * After the transfer the sensor disconnects and the machine passes through REBOOT_TRANSMISSION
 * before reconnecting; onFinished reports completion through completeCallback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.File;
import java.io.InputStream;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;

import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_READ;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CHARACTERISTIC_WRITE;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CLOSE_CONNECTION;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CONNECTED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.CYCLE;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DISCONNECTED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.DISCOVERED;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.GOTO;
import static pl.miberen.sdk.connection.steps.ConnectionEvent.NEXT_STATE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.CONNECT;
import static pl.miberen.sdk.connection.steps.ConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.ENCRYPTION_CTR_READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.ENCRYPTION_CTR_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionStep.FINISH;
import static pl.miberen.sdk.connection.steps.ConnectionStep.GET_SENSOR_PUBLIC_CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.GET_SENSOR_PUBLIC_READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.GET_SENSOR_PUBLIC_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionStep.INITIAL_PACKET_CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.INITIAL_PACKET_READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.INITIAL_PACKET_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionStep.REBOOT_TRANSMISSION;
import static pl.miberen.sdk.connection.steps.ConnectionStep.RESET_CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.RESET_READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.RESET_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionStep.SET_HASH_READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.SET_HASH_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionStep.SET_SERVER_PUBLIC_CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.SET_SERVER_PUBLIC_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionStep.SET_SIGNATURE_CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.SET_SIGNATURE_READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.SET_SIGNATURE_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionStep.START_UPDATE_CHECK_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.START_UPDATE_READ_RESPONSE;
import static pl.miberen.sdk.connection.steps.ConnectionStep.START_UPDATE_REQUEST;
import static pl.miberen.sdk.connection.steps.ConnectionStep.TRANSFER;
import static pl.miberen.sdk.ble.machine.StateMachine.startFromWithEntry;

class FirmwareUpdateConnection extends BaseConnection<FirmwareUpdate> {
    /**
     * Used only by onFinished; both constructors set it.
     */
    private final OnConnectionCompleteCallback completeCallback;

    FirmwareUpdateConnection(Context context,
                             BluetoothDevice device,
                             OnProgressCallback progressCallback,
                             OnErrorCallback errorCallback,
                             OnConnectionCompleteCallback completeCallback,
                             int transferId,
                             InputStream firmware,
                             InputStream signature) {
        // This form puts the transfer id and the firmware and signature streams into the context;
        // the streams are not read here.
        super(context, device, progressCallback, errorCallback, new FirmwareUpdate(device.getAddress(), transferId, firmware, signature));
        this.completeCallback = completeCallback;
    }


    /**
     * Every READ_RESPONSE step uses a ReadResponseHandler, and the check handlers decide the next
     * event. For example, ReadStatusStep fires NEXT_STATE or GOTO, or re-reads the characteristic.
     * The same progressCallback goes to the connect, initial packet check and finish handlers.
     */
    @Override
    void registerStates(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> stateMachine, OnProgressCallback progressCallback) {
        stateMachine.addHandler(ConnectionStep.CONNECT, new ConnectProgressState<>(progressCallback));
        // The encryption counter exchange runs first after discovery. Its check step branches to
        // GET_SENSOR_PUBLIC_REQUEST on NEXT_STATE, or on GOTO straight to INITIAL_PACKET_REQUEST,
        // skipping the key steps.
        stateMachine.addHandler(ConnectionStep.ENCRYPTION_CTR_REQUEST, new CtrRequestWriter());
        stateMachine.addHandler(ConnectionStep.ENCRYPTION_CTR_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.ENCRYPTION_CTR_CHECK_RESPONSE, new WriteIntResponseHandler());
        stateMachine.addHandler(ConnectionStep.GET_SENSOR_PUBLIC_REQUEST, new SetFlagCommand());
        stateMachine.addHandler(ConnectionStep.GET_SENSOR_PUBLIC_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.GET_SENSOR_PUBLIC_CHECK_RESPONSE, new ReadChunkStep());
        stateMachine.addHandler(ConnectionStep.SET_SERVER_PUBLIC_REQUEST, new MemoryPageWriter());
        stateMachine.addHandler(ConnectionStep.SET_SERVER_PUBLIC_READ_RESPONSE, new ReadResponseHandler<>());
        // ReadStatusStep re-reads while the sensor answers PENDING, then fires NEXT_STATE or GOTO.
        // The transitions below map these to START_UPDATE_REQUEST and back to
        // SET_SERVER_PUBLIC_REQUEST.
        stateMachine.addHandler(ConnectionStep.SET_SERVER_PUBLIC_CHECK_RESPONSE, new ReadStatusStep());
        stateMachine.addHandler(ConnectionStep.SET_HASH_REQUEST, new PageWriter());
        stateMachine.addHandler(ConnectionStep.SET_HASH_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.SET_HASH_CHECK_RESPONSE, new BootloaderStateTask());
        stateMachine.addHandler(ConnectionStep.SET_SIGNATURE_REQUEST, new DataChunkWriter());
        stateMachine.addHandler(ConnectionStep.SET_SIGNATURE_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.SET_SIGNATURE_CHECK_RESPONSE, new BootloaderResponseStep());
        stateMachine.addHandler(ConnectionStep.START_UPDATE_REQUEST, new WriteConfigStep());
        stateMachine.addHandler(ConnectionStep.START_UPDATE_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.START_UPDATE_CHECK_RESPONSE, new WaitForStateStep());
        stateMachine.addHandler(ConnectionStep.INITIAL_PACKET_REQUEST, new SendInitialPacketState());
        stateMachine.addHandler(ConnectionStep.INITIAL_PACKET_READ_RESPONSE, new ReadResponseHandler<>());
        // The table gives this step four exits: TRANSFER on NEXT_STATE, INITIAL_PACKET_REQUEST on
        // CYCLE, RESET_REQUEST on CLOSE_CONNECTION, and itself on CHARACTERISTIC_READ.
        stateMachine.addHandler(ConnectionStep.INITIAL_PACKET_CHECK_RESPONSE, new FirmwarePageUpdateState(progressCallback));
        // TRANSFER has no read or check step of its own. CHARACTERISTIC_WRITE keeps the machine in
        // TRANSFER and NEXT_STATE leads to RESET_REQUEST.
        stateMachine.addHandler(ConnectionStep.TRANSFER, new ChunkedWriteOperation());
        stateMachine.addHandler(ConnectionStep.RESET_REQUEST, new ResetModeCommand());
        stateMachine.addHandler(ConnectionStep.RESET_READ_RESPONSE, new ReadResponseHandler<>());
        stateMachine.addHandler(ConnectionStep.RESET_CHECK_RESPONSE, new BootloaderStatusTask());
        stateMachine.addHandler(ConnectionStep.FINISH, new FinishState<>(progressCallback));
        // FinishCommand receives this connection, which gives it access to onUpdateFinished.
        stateMachine.addHandler(ConnectionStep.REBOOT_TRANSMISSION, new FinishCommand(this));

    }

    /**
     * Reports completion through completeCallback and does nothing else.
     */
    @Override
    void onFinished(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> stateMachine) {
        completeCallback.onComplete();
    }

    /**
     * The sensor drops the link when it restarts after the transfer; connecting again leads the
     * machine from REBOOT_TRANSMISSION through CONNECT to the reset request.
     */
    void onUpdateFinished() {
        sendRequest();
    }

    /**
     * Each on(step, event) adds a step entered by that event, and each merge lists the events
     * leaving the step before it, each with its target. Most commands use three steps: the request
     * on NEXT_STATE, the read response on CHARACTERISTIC_WRITE and the check response on
     * CHARACTERISTIC_READ. For most check steps, CHARACTERISTIC_READ returns to the same check for
     * another read. After the counter exchange the order is GET_SENSOR_PUBLIC, SET_SERVER_PUBLIC,
     * START_UPDATE, SET_HASH, SET_SIGNATURE, INITIAL_PACKET, TRANSFER, RESET, then FINISH.
     */
    @Override
    StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> createStateMachine(FirmwareUpdate firmwareUpdate) {
        // GOTO mostly repeats the request just tried, but from the counter check and from TRANSFER
        // it jumps to INITIAL_PACKET_REQUEST. CLOSE_CONNECTION from several later checks jumps to
        // RESET_REQUEST, and from RESET_CHECK_RESPONSE it reaches FINISH. CYCLE restarts
        // INITIAL_PACKET_REQUEST or RESET_REQUEST from their checks. DISCONNECTED during the
        // initial packet steps or the transfer leads to REBOOT_TRANSMISSION, which waits for
        // CONNECTED to re-enter CONNECT.
        return StateMachine.startAt(ConnectionStep.INIT)
                .on(CONNECT, CONNECTED).on(ENCRYPTION_CTR_REQUEST, DISCOVERED)
                .on(ENCRYPTION_CTR_READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(ENCRYPTION_CTR_CHECK_RESPONSE, CHARACTERISTIC_READ)
                .merge(startFromWithEntry(GET_SENSOR_PUBLIC_REQUEST, NEXT_STATE),
                        startFromWithEntry(INITIAL_PACKET_REQUEST, GOTO))
                .on(GET_SENSOR_PUBLIC_READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(GET_SENSOR_PUBLIC_CHECK_RESPONSE, CHARACTERISTIC_READ)
                .merge(startFromWithEntry(SET_SERVER_PUBLIC_REQUEST, NEXT_STATE),
                        startFromWithEntry(GET_SENSOR_PUBLIC_REQUEST, GOTO))
                .on(ConnectionStep.SET_SERVER_PUBLIC_READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(SET_SERVER_PUBLIC_CHECK_RESPONSE, CHARACTERISTIC_READ)
                .merge(startFromWithEntry(START_UPDATE_REQUEST, NEXT_STATE),
                        startFromWithEntry(SET_SERVER_PUBLIC_REQUEST, GOTO),
                        startFromWithEntry(SET_SERVER_PUBLIC_CHECK_RESPONSE, CHARACTERISTIC_READ))
                .on(START_UPDATE_READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(START_UPDATE_CHECK_RESPONSE, CHARACTERISTIC_READ)
                .merge(startFromWithEntry(SET_HASH_REQUEST, NEXT_STATE),
                        startFromWithEntry(RESET_REQUEST, CLOSE_CONNECTION),
                        startFromWithEntry(START_UPDATE_CHECK_RESPONSE, CHARACTERISTIC_READ))
                .on(SET_HASH_READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(ConnectionStep.SET_HASH_CHECK_RESPONSE, CHARACTERISTIC_READ)
                .merge(startFromWithEntry(SET_SIGNATURE_REQUEST, NEXT_STATE),
                        startFromWithEntry(RESET_REQUEST, CLOSE_CONNECTION),
                        startFromWithEntry(SET_HASH_REQUEST, GOTO))
                .on(SET_SIGNATURE_READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(SET_SIGNATURE_CHECK_RESPONSE, CHARACTERISTIC_READ)
                .merge(startFromWithEntry(INITIAL_PACKET_REQUEST, NEXT_STATE),
                        startFromWithEntry(SET_SIGNATURE_REQUEST, GOTO),
                        startFromWithEntry(RESET_REQUEST, CLOSE_CONNECTION),
                        startFromWithEntry(SET_SIGNATURE_CHECK_RESPONSE, CHARACTERISTIC_READ))
                .merge(startFromWithEntry(INITIAL_PACKET_READ_RESPONSE, CHARACTERISTIC_WRITE), startFromWithEntry(REBOOT_TRANSMISSION, DISCONNECTED).on(CONNECT, CONNECTED))
                .merge(startFromWithEntry(INITIAL_PACKET_CHECK_RESPONSE, CHARACTERISTIC_READ), startFromWithEntry(REBOOT_TRANSMISSION, DISCONNECTED).on(CONNECT, CONNECTED))
                .merge(startFromWithEntry(TRANSFER, NEXT_STATE),
                        startFromWithEntry(INITIAL_PACKET_REQUEST, CYCLE),
                        startFromWithEntry(RESET_REQUEST, CLOSE_CONNECTION),
                        startFromWithEntry(REBOOT_TRANSMISSION, DISCONNECTED).on(CONNECT, CONNECTED),
                        startFromWithEntry(INITIAL_PACKET_CHECK_RESPONSE, CHARACTERISTIC_READ))
                .merge(startFromWithEntry(RESET_REQUEST, NEXT_STATE), startFromWithEntry(TRANSFER, CHARACTERISTIC_WRITE),
                        startFromWithEntry(REBOOT_TRANSMISSION, DISCONNECTED).on(CONNECT, CONNECTED),
                        startFromWithEntry(INITIAL_PACKET_REQUEST, GOTO))
                .on(RESET_READ_RESPONSE, CHARACTERISTIC_WRITE)
                .on(RESET_CHECK_RESPONSE, CHARACTERISTIC_READ)
                .merge(startFromWithEntry(FINISH, CLOSE_CONNECTION),
                        startFromWithEntry(RESET_REQUEST, CYCLE),
                        startFromWithEntry(RESET_CHECK_RESPONSE, CHARACTERISTIC_READ)
                )
                .create(firmwareUpdate);
    }

    /**
     * This form builds the context from a version number and a File instead of streams; both forms
     * use the same handlers and transitions.
     */
    FirmwareUpdateConnection(Context context,
                             BluetoothDevice device,
                             OnProgressCallback progressCallback,
                             OnErrorCallback errorCallback,
                             OnConnectionCompleteCallback completeCallback,
                             int version,
                             File file) {
        super(context, device, progressCallback, errorCallback, new FirmwareUpdate(device.getAddress(), version, file));
        this.completeCallback = completeCallback;
    }

}
