/*
 * Validates the device's reply held in the characteristic. The status byte is parsed and checked,
 * the frame is decrypted when marked encrypted, and its checksum is verified. Only an OK status
 * with the expected first byte lets handle move the state machine on to CLOSE_CONNECTION.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ResponseChecker extends BaseStateHandler<IntPairValue> {

    private OnProgressCallback progressCallback;

    ResponseChecker(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private void checkResponse(IntPairValue request, byte[] data) {
        ResponseStatus.Status responseState = ResponseStatus.parseStatus(data[2]);
        ResponseStatus.checkStatus(responseState);
        // Any second byte other than 55 falls through to InvalidResponseException; data shorter
        // than three bytes fails with an index error first.
        if (data[1] == 55) {
            // 102 marks an encrypted response, 85 a plain one
            if (data[0] == 102) {
                data = AesUtils.encryptBodyAfterTrailer(data, request.getCount(), request.getName());
            }
            // The checksum is checked before the expected-type and password checks, so a corrupted
            // frame raises InvalidCrcException either way.
            if (!Checksum.verifyChecksum(request.getAddress(), data)) {
                throw new InvalidCrcException(HexUtils.toHexString(data));
            } else {
                // An active request expects 102 and an inactive one 85, so an active request
                // answered with 85 and status OK still ends in InvalidResponseException.
                int responseType = request.isActive() ? 102 : 85;
                if (responseState == ResponseStatus.Status.OK && data[0] == responseType) {
                    return;
                } else if (responseState == ResponseStatus.Status.INVALID_PASSWORD) {
                    throw new InvalidPinException();
                }
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(data));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, IntPairValue, GattProvider> machine, ConnectionEvent event, GattProvider callback) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) callback).getCharacteristic();
        checkResponse(machine.getContext(), characteristic.getValue());
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, callback);
    }
}
