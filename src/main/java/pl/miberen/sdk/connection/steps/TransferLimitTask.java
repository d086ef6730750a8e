/*
 * Parses the device's transfer-limit reply into a TransferLimitConfiguration stored on the
 * context, then sends CLOSE_CONNECTION. The frame is checked for status, command byte 0x33 and
 * checksum. Frames that lead with 'f' are first run through AesUtils using the context's count and
 * name. Any failure throws before the connection is closed.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.TransferLimitConfiguration;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class TransferLimitTask extends BaseStateHandler<NbIotTransferLimitInfo> {

    private OnProgressCallback progressCallback;

    TransferLimitTask(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private TransferLimitConfiguration parseTransferLimit(NbIotTransferLimitInfo limitInfo, byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);
        if (value[1] != 0x33) {
            throw new InvalidResponseException(HexUtils.toHexString(value));
        }
        if (value[0] == 'f') {
            value = AesUtils.encryptBodyAfterTrailer(value, limitInfo.getCount(), limitInfo.getName());
        }
        if (!Checksum.verifyChecksum(limitInfo.getAddress(), value)) {
            throw new InvalidCrcException(HexUtils.toHexString(value));
        }
        // The lead byte must be 'f' for an active context and 'U' otherwise; INVALID_PASSWORD
        // becomes InvalidPinException.
        char valueToCheck = limitInfo.isActive() ? 'f' : 'U';
        if (status == ResponseStatus.Status.OK && value[0] == valueToCheck) {
            // Both limits are read as unsigned 16-bit big-endian chars: bytes 0x01 0xF4 at index 3
            // give 500.
            ByteBuffer buffer = MeasurementCodec.wrapBuffer(value, ByteOrder.BIG_ENDIAN);
            char limit = buffer.getChar(3);
            // When the context does not support the transfer limit, bytes 5 and 6 are not read and
            // the 7-day limit is set to 1500.
            char limit7d = limitInfo.supportsTransferLimit() ? buffer.getChar(5) : (char) 1500;
            // 0xFFFF in either field is reported as 0. Because char is unsigned, the value
            // compares equal to 65535.
            if (limit == 0xFFFF) {
                limit = 0;
            }
            if (limit7d == 0xFFFF) {
                limit7d = 0;
            }
            return new TransferLimitConfiguration(limit, limit7d);
        } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
            throw new InvalidPinException();
        } else {
            throw new InvalidResponseException(HexUtils.toHexString(value));
        }
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NbIotTransferLimitInfo, GattProvider> stateMachine,
                       ConnectionEvent event,
                       GattProvider context) {
        // Reports 66 by integer division.
        progressCallback.onProgress(100 * 2 / 3);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(context.getGatt());
        stateMachine.getContext().setTransferLimitConfiguration(parseTransferLimit(
                stateMachine.getContext(),
                characteristic.getValue()));
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }
}
