/*
 * Checks the device's reply to an APN write and, when it passes, moves the state machine on to
 * closing. handle reports progress, takes the value from the characteristic holder and validates
 * it against the ApnSettings context, whose count, name, address and active flag drive the
 * decryption, CRC and marker checks. A failed check throws, so CLOSE_CONNECTION is sent only after
 * a passing reply.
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

class ApnWriteTask extends BaseStateHandler<ApnSettings> {

    private OnProgressCallback progressCallback;

    ApnWriteTask(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * The response needs at least three bytes: byte 0 is the marker, byte 1 the reply code, which
     * must be 29, and byte 2 the status, which is parsed and given to ResponseStatus.checkStatus
     * before any other check. Success then needs status OK with marker 0x66 for an active request
     * or 0x55 for an inactive one. Otherwise INVALID_PASSWORD and INVALID_PARAMETERS throw their
     * own exceptions, and anything else throws InvalidResponseException.
     */
    private void validateApnResponse(ApnSettings request, byte[] response) {
        final int pos = 0;
        final int responseCodePos = 1;
        final int codePos = 2;
        final ResponseStatus.Status responseStatus = ResponseStatus.parseStatus(response[codePos]);
        ResponseStatus.checkStatus(responseStatus);
        if (response[responseCodePos] == 29) {
            // Response encryption check
            if (response[pos] == 102) {
                // 102 equals 0x66, so a reply with that marker goes through AesUtils with the
                // request's count and name before the CRC is checked over it.
                response = AesUtils.encryptBodyAfterTrailer(response, request.getCount(), request.getName());
            }
            // Response CRC check
            if (!Checksum.verifyChecksum(request.getAddress(), response)) {
                throw new InvalidCrcException(HexUtils.toHexString(response));
            }
            // Encryption flag check
            final byte success = request.isActive() ? (byte) 0x66 : (byte) 0x55;
            // The success branch is empty on purpose. Returning without an exception is what lets
            // handle go on to close.
            if (((responseStatus == ResponseStatus.Status.OK) && (response[pos] == success))) {
            } else if (responseStatus == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            } else if (responseStatus == ResponseStatus.Status.INVALID_PARAMETERS) {
                throw new InvalidInputException("Provided APN string is incorrect");
            } else {
                throw new InvalidResponseException(HexUtils.toHexString(response));
            }
        } else {
            throw new InvalidResponseException(HexUtils.toHexString(response));
        }
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ApnSettings, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(66);
        final BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        validateApnResponse(machine.getContext(), characteristic.getValue());
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }
}
