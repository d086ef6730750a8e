/*
 * Validates the device's reply to a name-change command, then closes the connection. handle
 * reports 66% progress and takes the value last received on the provider's characteristic.
 * checkResponse then tests it against the machine's NamedIntValue context, whose count and name
 * drive decryption and whose address drives the checksum. Every failed check throws, so
 * CLOSE_CONNECTION is raised only for a reply that passed all the tests.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidNameException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ChangeNameResponseState extends BaseStateHandler<NamedIntValue> {
    private OnProgressCallback progressCallback;

    ChangeNameResponseState(final OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private void checkResponse(
            final NamedIntValue context,
            final byte[] inputValue
    ) {
        // The status byte at index 2 is parsed before anything else, so a value shorter than three
        // bytes fails with an ArrayIndexOutOfBoundsException.
        final ResponseStatus.Status status = ResponseStatus.parseStatus(inputValue[2]);
        ResponseStatus.checkStatus(status);

        // Index 1 must be 3 for this reply; any other value is rejected before decryption or the
        // checksum.
        if (inputValue[1] != 3) {
            throw new InvalidResponseException(HexUtils.toHexString(inputValue));
        }

        final byte[] decryptedData;

        if (inputValue[0] == (byte) 0x66) {
            // encrypted response - decrypt it first
            decryptedData = AesUtils.encryptBodyAfterTrailer(inputValue, context.getCount(), context.getName());
        } else {
            // Any lead byte other than 0x66 leaves the frame unchanged for the checksum and marker
            // checks.
            decryptedData = inputValue;
        }

        if (!Checksum.verifyChecksum(context.getAddress(), decryptedData)) {
            throw new InvalidCrcException(HexUtils.toHexString(decryptedData));
        }

        // The lead byte must match the context's mode: 0x66 when active, 0x55 when not. An OK
        // status with the wrong lead byte falls through to InvalidResponseException.
        final int expectedFirstByte = context.isActive() ? 0x66 : 0x55;
        if (status == ResponseStatus.Status.OK && decryptedData[0] == expectedFirstByte) {
            // all good
        } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
            throw new InvalidPinException();
        } else if (status == ResponseStatus.Status.INVALID_NAME) {
            throw new InvalidNameException();
        } else {
            throw new InvalidResponseException(HexUtils.toHexString(decryptedData));
        }
    }

    @Override
    public void handle(
            final StateMachine<ConnectionEvent, NamedIntValue, GattProvider> machine,
            final ConnectionEvent event,
            final GattProvider provider) {
        progressCallback.onProgress(66);
        // The provider must also be a GattCharacteristicHolder, otherwise this cast throws
        // ClassCastException.
        final BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) provider).getCharacteristic();
        checkResponse(machine.getContext(), characteristic.getValue());
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, provider);
    }
}
