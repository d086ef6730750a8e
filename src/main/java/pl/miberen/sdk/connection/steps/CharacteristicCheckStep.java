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
 * Checks the device's reply to the characteristic write (opcode 0x1F) and then always closes the
 * connection; a failure is thrown rather than returned.
 */
class CharacteristicCheckStep extends BaseStateHandler<IndexedValueInfo> {
    private OnProgressCallback progressCallback;

    CharacteristicCheckStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void onStateEvent(StateMachine<ConnectionState, IndexedValueInfo, GattProvider> stateMachine,
                             ConnectionState state,
                             GattProvider currentGatt) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicProvider) currentGatt).getCharacteristic();
        checkResponse(stateMachine.getContext(), characteristic.getValue());
        stateMachine.handleEvent(ConnectionState.CLOSE_CONNECTION, currentGatt);
    }

    private void checkResponse(IndexedValueInfo data, byte[] response) {
        // The status is checked first, so a rejected status throws before the checksum is tried.
        ResponseStatusUtils.Status responseStatus = ResponseStatusUtils.parseStatus(response[2]);
        ResponseStatusUtils.checkStatus(responseStatus);
        if (response[1] == 0x1F) {
            // encrypted responses are decoded before the checksum is verified
            if (response[0] == 0x66) {
                // An encrypted reply has to be decoded with the context sequence and key before
                // its checksum can match.
                response = AesUtils.encryptBodyAfterTrailer(response, data.getSequence(), data.getKeyString());
            }
            if (!Checksum.verifyChecksum(data.getPassword(), response)) {
                throw new InvalidCrcException(HexUtils.toHexString(response));
            }
            // The header must match the context's encryption setting; the same checksum rules
            // apply as for the statistics reply.
            byte header = (byte) (data.isEncrypted() ? 0x66 : 0x55);
            if (responseStatus == ResponseStatusUtils.Status.OK && response[0] == header) {
                return;
            }
            if (responseStatus == ResponseStatusUtils.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(response));
    }
}
