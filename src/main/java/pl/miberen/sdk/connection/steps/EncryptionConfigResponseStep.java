/*
 * Checks the device's reply to an encryption config write and closes the connection on success.
 * handle reports 66% progress, reads the value from the characteristic the provider holds, and
 * runs checkEncryptionConfigResponse against the StringListResult context. That context supplies
 * the address for the checksum and, for the encrypted case, the count, name and active flag. Any
 * failed check throws, so CLOSE_CONNECTION is fired only for an accepted reply.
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
import pl.miberen.sdk.exceptions.InvalidResponseException;

class EncryptionConfigResponseStep extends BaseStateHandler<StringListResult> {

    private OnProgressCallback progressCallback;

    EncryptionConfigResponseStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * The status is read from byte 2 of the frame as received and passed to
     * ResponseStatus.checkStatus before anything else. Byte 1 must be 0x06. A frame starting with
     * 0x66 goes through AesUtils.encryptBodyAfterTrailer with the current count and name before
     * the checksum is verified. The count is not advanced here.
     */
    private void checkEncryptionConfigResponse(StringListResult context, byte[] response) {
        Status status = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(status);

        if (response[1] != 0x06) {
            throw new InvalidResponseException(HexUtils.toHexString(response));
        }
        if (response[0] == 0x66) {
            response = AesUtils.encryptBodyAfterTrailer(response, context.getCount(), context.getName());
        }
        if (!Checksum.verifyChecksum(context.getAddress(), response)) {
            throw new InvalidCrcException(HexUtils.toHexString(response));
        }
        // Acceptance needs status OK and a first byte that matches the session: 0x66 when the
        // context is active, 0x55 otherwise. For example, an active session that receives an OK
        // frame starting with 0x55 falls through to the error branches. INVALID_PARAMETERS becomes
        // InvalidInputException, and everything else becomes InvalidResponseException.
        byte encryptedByte = (byte) (!context.isActive() ? 0x55 : 0x66);
        if (status == Status.OK && response[0] == encryptedByte) {
            return;
        }
        if (status == Status.INVALID_PARAMETERS) {
            throw new InvalidInputException("Provided encryption config parameters are incorrect");
        }
        throw new InvalidResponseException(HexUtils.toHexString(response));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, StringListResult, GattProvider> stateMachine,
                       ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        byte[] response = characteristic.getValue();
        checkEncryptionConfigResponse(stateMachine.getContext(), response);
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }
}
