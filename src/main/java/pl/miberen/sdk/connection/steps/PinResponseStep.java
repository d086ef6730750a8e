/*
 * Validates the reply to a PIN request and stores the integer it carries on the sensor context
 * before the connection closes. handle reads the config characteristic, and parsePinResponse
 * checks status, command byte 0x2A, checksum and first byte. The returned value is stored with
 * setCount2. Any failed check throws before the context is touched or CLOSE_CONNECTION is fired.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteOrder;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.connection.steps.ResponseStatus.Status;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class PinResponseStep extends BaseStateHandler<SensorContext> {

    private OnProgressCallback progressCallback;

    PinResponseStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Status comes from byte 2 of the frame as received. A frame starting with 0x66 goes through
     * AesUtils.encryptBodyAfterTrailer with the context's count and name before checksum
     * verification, and the count is not advanced here. After that, the first byte must be 0x66
     * for an active context or 0x55 otherwise.
     */
    private Integer parsePinResponse(SensorContext context, byte[] response) {

        Status status = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(status);

        if (response[1] != 0x2A) {
            throw new InvalidResponseException(HexUtils.toHexString(response));
        }

        if (response[0] == 0x66) {
            response = AesUtils.encryptBodyAfterTrailer(response, context.getCount(), context.getName());
        }

        if (!Checksum.verifyChecksum(context.getAddress(), response)) {
            throw new InvalidCrcException(HexUtils.toHexString(response));
        }

        byte encryptedByte = (byte) (!context.isActive() ? 0x55 : 0x66);
        if (status == Status.OK && response[0] == encryptedByte) {
            // Reads bytes 3 to 6 as a big-endian int; bytes 00 00 04 D2 there yield 1234.
            return MeasurementCodec.wrapBuffer(response, ByteOrder.BIG_ENDIAN).getInt(3);
        }

        // A password rejection maps to InvalidPinException, and any other non-OK outcome falls to
        // InvalidResponseException.
        if (status == Status.INVALID_PASSWORD) {
            throw new InvalidPinException();
        }

        throw new InvalidResponseException(HexUtils.toHexString(response));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, SensorContext, GattProvider> stateMachine,
                       ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(66);
        // Unlike the holder-based response steps, this one looks the config characteristic up from
        // the GATT again and reads its value.
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gattProvider.getGatt());
        byte[] response = characteristic.getValue();
        Integer pin = parsePinResponse(stateMachine.getContext(), response);
        stateMachine.getContext().setCount2(pin);
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }
}
