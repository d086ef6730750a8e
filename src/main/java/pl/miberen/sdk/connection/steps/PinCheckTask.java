/*
 * Checks the device's reply to a PIN check and, when it passes, moves the state machine on to
 * closing. handle reports progress, takes the value from the characteristic holder and validates
 * it against the NbIotTransferLimitInfo context, whose count, name, address and active flag drive
 * the decryption, CRC and marker checks. A failed check throws, so CLOSE_CONNECTION is sent only
 * after a passing reply.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class PinCheckTask extends BaseStateHandler<NbIotTransferLimitInfo> {

    private OnProgressCallback progressCallback;

    PinCheckTask(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * The response needs at least three bytes: byte 0 is the marker, byte 1 the reply code, which
     * must be 50, and byte 2 the status, which goes to checkStatus before any other check. Success
     * needs status OK with marker 0x66 for an active context or 0x55 otherwise. Apart from
     * INVALID_PASSWORD, any mismatch ends in InvalidResponseException.
     */
    private void validatePinResponse(NbIotTransferLimitInfo request, byte[] response) {
        final int pos = 0;
        final int responseCodePos = 1;
        final int codePos = 2;
        final ResponseStatus.Status responseStatus = ResponseStatus.parseStatus(response[codePos]);
        ResponseStatus.checkStatus(responseStatus);
        if (response[responseCodePos] == 50) {
            // Response encryption check
            if (response[pos] == 102) {
                // 102 is 0x66, so a reply with that marker goes through AesUtils with the
                // context's count and name before the CRC check.
                response = AesUtils.encryptBodyAfterTrailer(response, request.getCount(), request.getName());
            }
            // Response CRC check
            if (!Checksum.verifyChecksum(request.getAddress(), response)) {
                throw new InvalidCrcException(HexUtils.toHexString(response));
            }
            // Encryption flag check
            final byte success = request.isActive() ? (byte) 0x66 : (byte) 0x55;
            // This is an empty success branch. Not throwing lets handle close the
            // connection.
            if (((responseStatus == ResponseStatus.Status.OK) && (response[pos] == success))) {
            } else if (responseStatus == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            } else {
                throw new InvalidResponseException(HexUtils.toHexString(response));
            }
        } else {
            throw new InvalidResponseException(HexUtils.toHexString(response));
        }
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NbIotTransferLimitInfo, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(66);
        final BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        validatePinResponse(machine.getContext(), characteristic.getValue());
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }
}
