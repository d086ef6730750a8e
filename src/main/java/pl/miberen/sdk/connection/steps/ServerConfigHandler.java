/*
 * Checks the device's reply to a server-config write and, when it is accepted, raises
 * CLOSE_CONNECTION. handle reads the characteristic value and validates it against the shared
 * UuidConfigCommandData. A rejected reply throws, so the close event is never raised for it.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidInputException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

/**
 * Handler of response for server config write
 */
class ServerConfigHandler extends BaseStateHandler<UuidConfigCommandData> {
    /**
     * Receives one progress report each time handle runs.
     */
    private OnProgressCallback progressCallback;

    ServerConfigHandler(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Replies are checked further only when byte 1 is 0x2d. After the status check, a body
     * starting with 0x66 goes through AesUtils with the context's count and name, then its
     * checksum is verified against the address.
     */
    private void checkServerConfigResponse(UuidConfigCommandData context, byte[] data) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(data[2]);
        ResponseStatus.checkStatus(status);

        byte[] body = data;
        if (data[1] == 0x2d) {
            if (data[0] == 0x66) {
                body = AesUtils.encryptBodyAfterTrailer(data, context.getCount(), context.getName());
            }
            if (!Checksum.verifyChecksum(context.getAddress(), body)) {
                throw new InvalidCrcException(HexUtils.toHexString(body));
            }
            // Acceptance needs OK status and a first byte of 0x66 in active mode or 0x55
            // otherwise. A wrong password becomes InvalidPinException, bad parameters become
            // InvalidInputException, and anything else becomes InvalidResponseException.
            byte expectedValue = context.isActive() ? (byte)0x66 : (byte)0x55;
            if (status == ResponseStatus.Status.OK && body[0] == expectedValue) {
                return;
            } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            } else if (status == ResponseStatus.Status.INVALID_PARAMETERS) {
                throw new InvalidInputException("Provided server config parameters are incorrect");
            }
        }

        throw new InvalidResponseException(HexUtils.toHexString(body));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, UuidConfigCommandData, GattProvider> stateMachine, ConnectionEvent state, GattProvider context) {
        progressCallback.onProgress(66);

        // The cast assumes the provider is a GattCharacteristicHolder.
        GattCharacteristicHolder characteristicProvider = (GattCharacteristicHolder) context;
        BluetoothGattCharacteristic characteristic = characteristicProvider.getCharacteristic();
        byte[] configHeader = characteristic.getValue();

        UuidConfigCommandData commandContext = stateMachine.getContext();
        checkServerConfigResponse(commandContext, configHeader);
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }
}
