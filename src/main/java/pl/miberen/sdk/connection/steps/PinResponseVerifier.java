/*
 * Checks the reply read after a write: first byte 85, second byte 17, checksum computed with the
 * context address, and OK status, then sends CLOSE_CONNECTION. Each failed check throws its own
 * exception and no event is sent.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class PinResponseVerifier extends BaseStateHandler<ToggleEncryptionState> {
    private OnProgressCallback onProgressCallback;

    PinResponseVerifier(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    private void verifyResponse(String key, byte[] bytes) {
        // The third byte is parsed and passed to checkStatus before the header check, so a reply
        // under three bytes throws ArrayIndexOutOfBoundsException.
        final ResponseStatus.Status status = ResponseStatus.parseStatus(bytes[2]);
        ResponseStatus.checkStatus(status);
        // The header is checked before the checksum, so a wrong header yields
        // InvalidResponseException even when the checksum is also bad.
        if (bytes[0] != 85 || bytes[1] != 17) {
            throw new InvalidResponseException(HexUtils.toHexString(bytes));
        }
        if (!Checksum.verifyChecksum(key, bytes)) {
            throw new InvalidCrcException(HexUtils.toHexString(bytes));
        }
        if (status != ResponseStatus.Status.OK) {
            if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
            throw new InvalidResponseException(HexUtils.toHexString(bytes));
        }
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ToggleEncryptionState, GattProvider> stateMachine, ConnectionEvent connectionEvent, GattProvider provider) {
        onProgressCallback.onProgress(80);
        // The cast assumes the provider is a GattCharacteristicHolder; any other provider throws
        // ClassCastException.
        final BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) provider).getCharacteristic();
        final byte[] bytes = characteristic.getValue();
        verifyResponse(stateMachine.getContext().getAddress(), bytes);
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, provider);
    }
}
