/*
 * Reads the configuration characteristic's value after a time request, checks status, header and
 * checksum, and turns two big-endian ints into a TimeInformation holding a Date and a time slot.
 * The result is stored on the TimeSyncCommand context before CLOSE_CONNECTION is fed back into the
 * machine; a failed check throws instead.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.TimeInformation;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

/**
 * Parses time information.
 */
class TimeInformationStep extends BaseStateHandler<TimeSyncCommand> {
    private OnProgressCallback progressCallback;

    TimeInformationStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, TimeSyncCommand, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(66);
        // Unlike the steps that cast the provider to GattCharacteristicHolder, this one reads the
        // value straight from the gatt's configuration characteristic.
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gattProvider.getGatt());
        TimeSyncCommand context = machine.getContext();
        context.setTimeInformation(parseTimeInformation(context, characteristic.getValue()));
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }

    private TimeInformation parseTimeInformation(TimeSyncCommand context, byte[] response) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(status);
        byte[] decryptedBytes = response;
        // Only a 0x24 in byte 1 is processed; a 0x66 first byte routes the bytes through AesUtils
        // with count and name before the checksum check.
        if (response[1] == 0x24) {
            if (decryptedBytes[0] == 0x66) {
                decryptedBytes = AesUtils.encryptBodyAfterTrailer(response, context.getCount(), context.getName());
            }
            if (!Checksum.verifyChecksum(context.getAddress(), decryptedBytes)) {
                throw new InvalidCrcException(HexUtils.toHexString(decryptedBytes));
            }
            byte expected = context.isActive() ? (byte) 0x66 : (byte) 0x55;
            if (status == ResponseStatus.Status.OK && decryptedBytes[0] == expected) {
                ByteBuffer buffer = MeasurementCodec.wrapBuffer(decryptedBytes, ByteOrder.BIG_ENDIAN);
                // The slot is the int at bytes 3 to 6, and the seconds are the int at bytes 7 to
                // 10.
                int timeSlot = buffer.getInt(3);
                int epochSeconds = buffer.getInt(7);
                return new TimeInformation(toDate(epochSeconds), timeSlot);
            }
            // Reached only when the bytes are not accepted: a wrong-password status becomes
            // InvalidPinException, and any other outcome becomes InvalidResponseException.
            if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(decryptedBytes));
    }

    private Date toDate(int epochSeconds) {
        // toMillis takes a long, so the int is widened before multiplying: 1,000 seconds becomes
        // 1,000,000 ms without int overflow.
        return new Date(TimeUnit.SECONDS.toMillis(epochSeconds));
    }
}
