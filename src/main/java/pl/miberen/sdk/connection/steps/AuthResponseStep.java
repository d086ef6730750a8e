/*
 * Validates the device's reply to an authentication write, then lets the connection close. handle
 * reports 66% progress, takes the value from the characteristic the provider holds, and passes it
 * with the device address to checkAuthResponse. CLOSE_CONNECTION is fired only if that check
 * returns without throwing. The frame is checked exactly as received, with no decryption step.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.connection.steps.ResponseStatus.Status;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidManufacturerKeyException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class AuthResponseStep extends BaseStateHandler<DateCountEntity> {

    private OnProgressCallback progressCallback;

    AuthResponseStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * The checks run in a fixed order: header bytes, then checksum, then status. A frame with a
     * bad checksum therefore fails as a CRC error even when its status byte says OK. The response
     * needs at least three bytes, or the indexing throws ArrayIndexOutOfBoundsException.
     * INVALID_PASSWORD maps to InvalidManufacturerKeyException, and any other non-OK status ends
     * in InvalidResponseException.
     */
    private void checkAuthResponse(String key, byte[] response) {
        if (response[0] != 0x55 || response[1] != 0x0C) {
            throw new InvalidResponseException(HexUtils.toHexString(response));
        }
        if (!Checksum.verifyChecksum(key, response)) {
            throw new InvalidCrcException(HexUtils.toHexString(response));
        }
        Status status = ResponseStatus.parseStatus(response[2]);
        if (status == Status.OK) {
            return;
        }
        if (status == Status.INVALID_PASSWORD) {
            throw new InvalidManufacturerKeyException();
        }
        throw new InvalidResponseException(HexUtils.toHexString(response));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, DateCountEntity, GattProvider> stateMachine,
                       ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(66);
        // Reads the characteristic the provider holds instead of looking one up through
        // getConfigCharacteristic. A provider that is not a GattCharacteristicHolder fails this
        // cast.
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        byte[] response = characteristic.getValue();
        checkAuthResponse(stateMachine.getContext().getAddress(), response);
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }
}
