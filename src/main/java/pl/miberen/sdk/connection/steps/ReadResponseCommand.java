/*
 * Handles the device's reply to a measurement header request. The reply's status frame is checked
 * first, then its checksum, with the AES step run first when the context is active. A
 * MeasurementHeader is built from the packet using the type map and software version held by
 * RetryingCommand and stored in the context as a PacketBuffer. Then either an acknowledgement is
 * written or the connection is closed. With encryption active, the counter advances once for the
 * reply and once more for the acknowledgement.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ReadResponseCommand extends BaseStateHandler<RetryingCommand> {

    /**
     * Works on the raw bytes. ResponseStatus.checkStatus runs first, then the prefix must be 0x66
     * (active) or 0x55 (plain), byte 1 must be 0x04 and the status must be OK, or
     * InvalidResponseException is thrown.
     */
    private void checkStatus(final RetryingCommand context, byte[] status) {
        int prefix = context.isActive() ? 0x66 : 0x55;
        ResponseStatus.Status responseStatus = ResponseStatus.parseStatus(status[2]);
        ResponseStatus.checkStatus(responseStatus);
        if (status[0] != prefix || status[1] != 0x04 || responseStatus != ResponseStatus.Status.OK) {
            throw new InvalidResponseException(HexUtils.toHexString(status));
        }
    }

    /**
     * The reply is transformed with the current count and the counter then advances, so the
     * acknowledgement that follows uses the next count.
     */
    private byte[] verifyCrc(final RetryingCommand context, byte[] data) {
        if (context.isActive()) {
            data = AesUtils.encryptBodyAfterTrailer(data, context.getCount(), context.getName());
            context.increment();
        }
        if (!Checksum.verifyChecksum(context.getAddress(), data)) {
            throw new InvalidCrcException(HexUtils.toHexString(data));
        }
        return data;
    }

    private void sendAck(final RetryingCommand context, final BluetoothGattCharacteristic characteristic,
                         final GattProvider data) {
        // The acknowledgement is the prefix and 0x01, with the checksum appended before any
        // encryption.
        byte[] ack = new byte[]{context.isActive() ? (byte) 0xBB : (byte) 0xAA, 0x01};
        ack = Checksum.appendChecksum(context.getAddress(), ack);
        if (context.isActive()) {
            ack = AesUtils.encryptBodyAfterHeader(ack, context.getCount(), context.getName());
            context.increment();
        }
        characteristic.setValue(ack);
        data.getGatt().writeCharacteristic(characteristic);
    }

    @Override
    public void handle(final StateMachine<ConnectionEvent, RetryingCommand, GattProvider> stateMachine,
                        final ConnectionEvent event, final GattProvider data) {
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(data.getGatt());
        final RetryingCommand context = stateMachine.getContext();

        // The status check runs before verifyCrc, so a rejected status throws before the counter
        // is advanced.
        checkStatus(context, characteristic.getValue());
        byte[] measurementPacket = verifyCrc(context, characteristic.getValue());

        MeasurementTypeMap measurementConfig = context.getInfo();
        // The record size comes from totalSize, for example 5 bytes for TEMPERATURE, HUMIDITY and
        // ALARM.
        MeasurementHeader measurementHeader = new MeasurementHeader(measurementPacket,
                measurementConfig.totalSize(), measurementConfig.getMeasurementTypes(),
                context.getSoftwareVersion());
        context.setState(new PacketBuffer(measurementHeader));

        // An ack, which asks for the records, is sent only when the header reports samples;
        // otherwise the connection is closed.
        if (context.hasSamples()) {
            sendAck(context, characteristic, data);
        } else {
            // The close event carries null data rather than the GattProvider.
            stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, null);
        }
    }

}
