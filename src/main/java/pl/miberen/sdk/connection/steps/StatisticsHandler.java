/*
 * Checks the device's reply to a statistics read, decodes its fields into a Statistics object, and
 * stores that object in the shared context before raising CLOSE_CONNECTION. The checks match those
 * of the other reply handlers: status byte, command byte 0x22, processing of 0x66-prefixed bodies,
 * a checksum tied to the device address, and the expected first byte. Parsing happens only after
 * every check has passed.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.Statistics;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

/**
 * Handler of response for statistics read
 */
class StatisticsHandler extends BaseStateHandler<StatisticsContext> {
    private OnProgressCallback progressCallback;

    StatisticsHandler(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Reads big-endian fields starting after the three header bytes, in this order: a
     * seconds-based date, three values in tenths, eight raw ints, a second date, and one
     * registration-status byte. That needs at least 56 bytes (3 + 13 × 4 + 1), and a shorter body
     * throws BufferUnderflowException.
     */
    private Statistics parseStatistics(byte[] data) {
        ByteBuffer buffer = MeasurementCodec.wrapBuffer(data, ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(3);

        return new Statistics(
                MeasurementCodec.secondsToDate(buffer.getInt()),
                MeasurementCodec.decodeTenths(buffer.getInt()),
                MeasurementCodec.decodeTenths(buffer.getInt()),
                MeasurementCodec.decodeTenths(buffer.getInt()),
                buffer.getInt(),
                buffer.getInt(),
                buffer.getInt(),
                buffer.getInt(),
                buffer.getInt(),
                buffer.getInt(),
                buffer.getInt(),
                buffer.getInt(),
                MeasurementCodec.secondsToDate(buffer.getInt()),
                MeasurementCodec.decodeRegistrationStatus(buffer.get())
        );
    }

    /**
     * Returns the parsed statistics only for an accepted reply. Every other path throws: the
     * status check, a command byte other than 0x22, a checksum mismatch, INVALID_PASSWORD as
     * InvalidPinException, and anything else as InvalidResponseException.
     */
    private Statistics checkStatisticsResponse(StatisticsContext context, byte[] data) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(data[2]);
        ResponseStatus.checkStatus(status);

        byte[] body = data;
        if (data[1] == 0x22) {
            if (data[0] == 0x66) {
                body = AesUtils.encryptBodyAfterTrailer(data, context.getCount(), context.getName());
            }
            if (!Checksum.verifyChecksum(context.getAddress(), body)) {
                throw new InvalidCrcException(HexUtils.toHexString(body));
            }
            // The first byte must be 0x66 in active mode or 0x55 otherwise, and the status must be
            // OK.
            byte expectedValue = context.isActive() ? (byte)0x66 : (byte)0x55;
            if (status == ResponseStatus.Status.OK && body[0] == expectedValue) {
                return parseStatistics(body);
            } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }

        throw new InvalidResponseException(HexUtils.toHexString(body));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, StatisticsContext, GattProvider> stateMachine, ConnectionEvent state, GattProvider context) {
        progressCallback.onProgress(66);

        // The cast assumes the provider is a GattCharacteristicHolder.
        GattCharacteristicHolder characteristicProvider = (GattCharacteristicHolder) context;
        BluetoothGattCharacteristic characteristic = characteristicProvider.getCharacteristic();
        byte[] statisticsHeader = characteristic.getValue();

        StatisticsContext statisticsContext = stateMachine.getContext();
        Statistics statistics = checkStatisticsResponse(statisticsContext, statisticsHeader);
        // The result is stored before CLOSE_CONNECTION is raised, so later steps can read it from
        // the context.
        statisticsContext.setStatistics(statistics);
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }
}
