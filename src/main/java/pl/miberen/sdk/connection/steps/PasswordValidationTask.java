/*
 * Checks the device's reply to a password command and closes the connection when the password is
 * accepted. validatePassword checks the status byte, requires command byte 0x07, runs 'f'-led
 * frames through AesUtils with the context's count and name, and verifies the checksum against the
 * address. Nothing is stored on the context, so success shows only as reaching CLOSE_CONNECTION.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidInputException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class PasswordValidationTask extends BaseStateHandler<TextCommand> {

    private OnProgressCallback progressCallback;

    PasswordValidationTask(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private void validatePassword(TextCommand textCommand, byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);
        if (value[1] != 0x07) {
            throw new InvalidResponseException(HexUtils.toHexString(value));
        }
        // responses starting with 'f' are encrypted
        if (value[0] == 'f') {
            value = AesUtils.encryptBodyAfterTrailer(value, textCommand.getCount(), textCommand.getName());
        }
        if (!Checksum.verifyChecksum(textCommand.getAddress(), value)) {
            throw new InvalidCrcException(HexUtils.toHexString(value));
        }
        // The lead must be 'f' for an active context and 'U' otherwise. INVALID_PARAMETERS becomes
        // InvalidInputException and any other failure becomes InvalidResponseException.
        char valueToCheck = textCommand.isActive() ? 'f' : 'U';
        if (status != ResponseStatus.Status.OK || value[0] != valueToCheck) {
            if (status == ResponseStatus.Status.INVALID_PARAMETERS) {
                throw new InvalidInputException("Provided password parameters are incorrect");
            }
            throw new InvalidResponseException(HexUtils.toHexString(value));
        }
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, TextCommand, GattProvider> stateMachine,
                       ConnectionEvent event,
                       GattProvider context) {
        // Integer division gives 66.
        progressCallback.onProgress(100 * 2 / 3);
        // Unlike the config-reading tasks, the reply comes from the characteristic held by the
        // GattCharacteristicHolder, so the provider must be one.
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) context).getCharacteristic();
        validatePassword(stateMachine.getContext(), characteristic.getValue());
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }
}
