/*
 * Checks the device's reply to a PIN-protected request and, when the reply is accepted, emits
 * CLOSE_CONNECTION. handle reports 66 percent progress and takes the reply from the provider's
 * characteristic. verifyResponse accepts the reply only if byte 1 is 16, the checksum matches the
 * context address and the status is OK with the expected marker. Every other reply throws, so the
 * close event is never sent for a rejected reply.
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

/**
 * Verifies the device response to a PIN-protected request and closes the connection.
 */
class PinCheckStep extends BaseStateHandler<ToggleEncryptionState> {

    private OnProgressCallback progressCallback;

    PinCheckStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private void verifyResponse(ToggleEncryptionState context, byte[] response) {
        // The status is parsed from byte 2 and passed to ResponseStatus.checkStatus before byte 1
        // is examined.
        final ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(status);
        if (response[1] == 16) {
            // 102 marks an encrypted response
            if (response[0] == 102) {
                // The reassigned array is the one that the checksum and marker tests below
                // examine.
                response = AesUtils.encryptBodyAfterTrailer(response, context.getCount(), context.getName());
            }

            if (!Checksum.verifyChecksum(context.getAddress(), response)) {
                throw new InvalidCrcException(HexUtils.toHexString(response));
            }

            // The expected first byte is 102 when the context has encryption active and 85
            // otherwise. An OK status with the other marker falls through to
            // InvalidResponseException.
            int successMarker = context.isActive() ? 102 : 85;
            if (status == ResponseStatus.Status.OK && response[0] == successMarker) {
                return;
            }
            // INVALID_PASSWORD is only turned into InvalidPinException when byte 1 is 16 and the
            // checksum matches. Otherwise the reply ends in InvalidResponseException.
            if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        throw new InvalidResponseException(
            HexUtils.toHexString(response));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ToggleEncryptionState, GattProvider> machine, ConnectionEvent state, GattProvider provider) {
        progressCallback.onProgress(66);

        // The provider must be a GattCharacteristicHolder, otherwise a ClassCastException is
        // thrown.
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) provider).getCharacteristic();
        verifyResponse(machine.getContext(), characteristic.getValue());
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, provider);
    }
}
