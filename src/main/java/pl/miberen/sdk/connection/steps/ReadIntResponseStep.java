/*
 * Reads an integer setting from the config characteristic and stores it in the IntCommand context
 * through setValue, then raises CLOSE_CONNECTION. Parsing throws on a wrong type byte, a bad
 * checksum, a rejected password or an unexpected first byte, so the value is set only for an
 * accepted reply.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteOrder;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ReadIntResponseStep extends BaseStateHandler<IntCommand> {
    private OnProgressCallback progressCallback;

    /**
     * Byte 2 is checked as a status first; only byte 1 equal to 66 is treated as an integer reply.
     */
    private Integer parseIntResponse(IntCommand config, byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);
        if (value[1] == 66) {
            return readIntConfig(config, status, value);
        }
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    /**
     * A reply marked 102 is transformed with the counter and name before the checksum test. It is
     * accepted when the status is OK and byte 0 is 102 for an active context or 85 otherwise.
     */
    private Integer readIntConfig(IntCommand config, ResponseStatus.Status status, byte[] value) {
        // an encrypted response is marked by its first byte
        if (value[0] == 102) {
            value = AesUtils.encryptBodyAfterTrailer(value, config.getCount(), config.getName());
        }
        if (!Checksum.verifyChecksum(config.getAddress(), value)) {
            throw new InvalidCrcException(HexUtils.toHexString(value));
        }
        int expectedCode = config.isActive() ? 102 : 85;
        if (status == ResponseStatus.Status.OK && value[0] == expectedCode) {
            // Reads four big-endian bytes starting at index 3; for example 00 00 01 2C at indexes
            // 3 to 6 gives 300.
            return MeasurementCodec.wrapBuffer(value, ByteOrder.BIG_ENDIAN).getInt(3);
        }
        // A password error is reported only after the checksum passed; a bad checksum throws
        // InvalidCrcException first.
        if (status == ResponseStatus.Status.INVALID_PASSWORD) {
            throw new InvalidPinException();
        }
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    ReadIntResponseStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, IntCommand, GattProvider> stateMachine, ConnectionEvent event, GattProvider eventData) {
        progressCallback.onProgress(66);
        // The value comes from the config characteristic taken from the GATT object, not from a
        // characteristic holder in the event.
        BluetoothGattCharacteristic configCharacteristic = getConfigCharacteristic(eventData.getGatt());
        stateMachine.getContext().setValue(parseIntResponse(stateMachine.getContext(), configCharacteristic.getValue()));
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, eventData);
    }
}
