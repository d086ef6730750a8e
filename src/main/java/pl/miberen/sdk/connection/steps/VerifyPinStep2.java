/*
 * Checks the reply to a PIN request and closes the connection on success. handle reports 66
 * percent progress, takes the characteristic value from the GattCharacteristicHolder and passes it
 * to verifyResponse. verifyResponse requires command byte 0x20, decrypts a 0x66 reply with the
 * context's count and name, verifies the address-bound checksum, and demands an OK status with a
 * header matching the active mode. An INVALID_PASSWORD status throws InvalidPinException, and any
 * other mismatch throws InvalidResponseException.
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

class VerifyPinStep2 extends BaseStateHandler<ChunkedRequest> {

    private OnProgressCallback progressCallback;

    VerifyPinStep2(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private void verifyResponse(ChunkedRequest request, byte[] data) {
        // A reply shorter than three bytes throws ArrayIndexOutOfBoundsException here.
        final ResponseStatus.Status status = ResponseStatus.parseStatus(data[2]);
        ResponseStatus.checkStatus(status);

        byte[] dataWithChecksum = data;
        if ((int) data[1] == 0x20) {
            if (data[0] == (byte) 0x66) {
                // need to decrypt
                dataWithChecksum = AesUtils.encryptBodyAfterTrailer(data, request.getCount(), request.getName());
            }
            if (!Checksum.verifyChecksum(request.getAddress(), dataWithChecksum)) {
                throw new InvalidCrcException(HexUtils.toHexString(dataWithChecksum));
            }
            // With an active context only header 0x66 passes, so an OK reply carrying 0x55 is
            // rejected as an invalid response.
            if (status == ResponseStatus.Status.OK
                    && dataWithChecksum[0] == (request.isActive() ? (byte) 0x66 : (byte) 0x55)) {
                return;
            } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(dataWithChecksum));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ChunkedRequest, GattProvider> stateMachine,
                        ConnectionEvent event,
                        GattProvider state) {
        progressCallback.onProgress(66);
        final GattCharacteristicHolder holder = (GattCharacteristicHolder) state;
        final BluetoothGattCharacteristic characteristic = holder.getCharacteristic();

        final byte[] data = characteristic.getValue();
        final ChunkedRequest request = stateMachine.getContext();
        verifyResponse(request, data);

        // Reached only when verifyResponse returned normally, so a rejected PIN never closes the
        // connection through this path.
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, state);
    }
}
