/*
 * Checks the device's reply to a server configuration write and closes the connection once it is
 * accepted. handle reports 66% progress, reads the value from the characteristic the provider
 * holds, and checkServerConfigResponse validates it against the NbIotContext. Any rejection throws
 * before CLOSE_CONNECTION is fired.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.connection.steps.ResponseStatus.Status;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidInputException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ServerConfigResponseStep extends BaseStateHandler<NbIotContext> {

    private OnProgressCallback progressCallback;

    ServerConfigResponseStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private void checkServerConfigResponse(NbIotContext context, byte[] response) {
        Status status = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(status);

        // The expected command byte follows the same version split as the request: 0x34 from
        // version 5 on, 0x19 before. Both steps must therefore agree on isAtLeastVersion5 for any
        // reply to pass.
        byte byteResponse = context.isAtLeastVersion5() ? (byte) 0x34 : (byte) 0x19;

        if (response[1] != byteResponse) {
            throw new InvalidResponseException(HexUtils.toHexString(response));
        }
        // Frames starting with 0x66 go through AesUtils.encryptBodyAfterTrailer with the current
        // count and name before the checksum is verified. The count is left as it is.
        if (response[0] == 0x66) {
            response = AesUtils.encryptBodyAfterTrailer(response, context.getCount(), context.getName());
        }
        if (!Checksum.verifyChecksum(context.getAddress(), response)) {
            throw new InvalidCrcException(HexUtils.toHexString(response));
        }

        // Success needs status OK and a first byte of 0x66 for an active context or 0x55
        // otherwise. Failures map by status: INVALID_PASSWORD to InvalidPinException,
        // INVALID_PARAMETERS to InvalidInputException, and anything else to
        // InvalidResponseException.
        byte encryptedByte = (byte) (!context.isActive() ? 0x55 : 0x66);

        if (status == Status.OK && response[0] == encryptedByte) {
            return;
        }

        if (status == Status.INVALID_PASSWORD) {
            throw new InvalidPinException();
        }
        if (status == Status.INVALID_PARAMETERS) {
            throw new InvalidInputException("Provided server config parameters are incorrect");
        }
        throw new InvalidResponseException(HexUtils.toHexString(response));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NbIotContext, GattProvider> stateMachine,
                       ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider)
                .getCharacteristic();
        byte[] response = characteristic.getValue();
        checkServerConfigResponse(stateMachine.getContext(), response);
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }
}
