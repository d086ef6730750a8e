/*
 * Checks the reply to a password command and moves the machine on. handle reports progress 40,
 * reads the value from the provider's characteristic and passes it to checkResponse with the
 * context address as the checksum key; NEXT_STATE fires only when the check returns. The header
 * must be 0x55 and the command byte 0x10, then the checksum must hold, then the status decides.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;

import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class PasswordHandler2 extends BaseStateHandler<ToggleEncryptionState> {

    private OnProgressCallback progressCallback;

    PasswordHandler2(final OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private void checkResponse(@NonNull final String password, final byte[] value) {
        final ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);
        // A wrong header or command byte fails before the checksum is checked, so it never reports
        // as a CRC error.
        if ((value[0] != (byte) 0x55) || (value[1] != (byte) 0x10)) {
            throw new InvalidResponseException(HexUtils.toHexString(value));
        }
        if (!Checksum.verifyChecksum(password, value)) {
            throw new InvalidCrcException(HexUtils.toHexString(value));
        }
        // OK returns; INVALID_PASSWORD becomes InvalidPinException; any other status becomes
        // InvalidResponseException.
        if (status == ResponseStatus.Status.OK) return;
        if (status == ResponseStatus.Status.INVALID_PASSWORD) {
            throw new InvalidPinException();
        }
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    @Override
    public void handle(@NonNull final StateMachine<ConnectionEvent, ToggleEncryptionState, GattProvider> machine, @NonNull final ConnectionEvent event, @NonNull final GattProvider gattProvider) {
        progressCallback.onProgress(40);
        // The provider must be a GattCharacteristicHolder, or this cast throws ClassCastException.
        final BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        // The context address is what checkResponse receives as its password parameter and uses to
        // key the checksum.
        checkResponse(machine.getContext().getAddress(), characteristic.getValue());
        machine.handleEvent(ConnectionEvent.NEXT_STATE, gattProvider);
    }
}
