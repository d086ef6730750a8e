/*
 * Validates the sensor's reply to a command whose payload is not used, in the same order as the
 * statistics step. The status is taken from byte 2 and the command byte must be 0x1F. A 0x66
 * header is decoded, then the address-keyed checksum, the status and the expected header are
 * checked. handle reports 66 percent and fires CLOSE_CONNECTION only when checkResponse returns
 * without throwing.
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

class CharacteristicCheckStep extends BaseStateHandler<IndexedValueInfo> {
    private OnProgressCallback progressCallback;

    CharacteristicCheckStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, IndexedValueInfo, GattProvider> stateMachine,
                             ConnectionEvent state,
                             GattProvider currentGatt) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) currentGatt).getCharacteristic();
        checkResponse(stateMachine.getContext(), characteristic.getValue());
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, currentGatt);
    }

    private void checkResponse(IndexedValueInfo data, byte[] response) {
        ResponseStatus.Status responseStatus = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(responseStatus);
        // Any second byte other than 0x1F skips every check below and ends in
        // InvalidResponseException.
        if (response[1] == 0x1F) {
            // encrypted responses are decoded before the checksum is verified
            if (response[0] == 0x66) {
                response = AesUtils.encryptBodyAfterTrailer(response, data.getCount(), data.getName());
            }
            if (!Checksum.verifyChecksum(data.getAddress(), response)) {
                throw new InvalidCrcException(HexUtils.toHexString(response));
            }
            // Header 0x66 is expected from an active context and 0x55 otherwise.
            byte header = (byte) (data.isActive() ? 0x66 : 0x55);
            // A normal return is the only success path; the context is not changed.
            if (responseStatus == ResponseStatus.Status.OK && response[0] == header) {
                return;
            }
            if (responseStatus == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(response));
    }
}
