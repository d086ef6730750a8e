/*
 * Reads a single 32-bit value from a command reply and stores it as the context's start, then
 * closes the connection. handle reports progress 66, reads the config characteristic and passes
 * its value to parseMeasurementId. That method checks status, command byte 0x28, header and
 * checksum, transforming the body with the context's count and name when the header is 0x66,
 * before reading the integer.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;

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

class IntegerResponseHandler extends BaseStateHandler<RangeContext> {

    private OnProgressCallback progressCallback;

    IntegerResponseHandler(final OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private Integer parseMeasurementId(@NonNull final RangeContext context, final byte[] bytes) {
        // The status byte at index 2 goes through checkStatus before the command byte is examined.
        final ResponseStatus.Status status = ResponseStatus.parseStatus(bytes[2]);
        ResponseStatus.checkStatus(status);
        byte[] value = bytes;
        if (value[1] == (byte) 0x28) {
            // Here the counter is not incremented before the transform; the current count is used
            // as is.
            if ((byte) 0x66 == value[0]) {
                value = AesUtils.encryptBodyAfterTrailer(value, context.getCount(), context.getName());
            }
            if (!Checksum.verifyChecksum(context.getAddress(), value)) {
                throw new InvalidCrcException(HexUtils.toHexString(value));
            }
            // The header must match the context's mode: 0x66 when active, 0x55 otherwise.
            final byte expected = context.isActive() ? (byte) 0x66 : (byte) 0x55;
            if ((status == ResponseStatus.Status.OK) && (value[0] == expected)) {
                // getInt(3) reads bytes 3 to 6 big-endian without moving the buffer position; for
                // 00 00 01 2C there it returns 300.
                return MeasurementCodec.wrapBuffer(value, ByteOrder.BIG_ENDIAN).getInt(3);
            }
            // INVALID_PASSWORD is checked only after command byte and checksum pass.
            if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        // Reached for any other command byte, or a status or header that neither passes nor names
        // a bad password.
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    @Override
    public void handle(@NonNull final StateMachine<ConnectionEvent, RangeContext, GattProvider> machine, @NonNull final ConnectionEvent event, @NonNull final GattProvider gattProvider) {
        progressCallback.onProgress(66);
        final BluetoothGatt gatt = gattProvider.getGatt();
        final BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt);
        // If parsing throws, start is left unchanged and CLOSE_CONNECTION is not fired.
        machine.getContext().setStart(parseMeasurementId(machine.getContext(), characteristic.getValue()));
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }
}
