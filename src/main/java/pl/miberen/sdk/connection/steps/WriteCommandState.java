/*
 * Handles the device's reply to an IntCommand write. It reports 66% progress, validates the frame
 * read from the command characteristic and, if the frame passes, closes the connection. A bad
 * frame raises an exception instead, so CLOSE_CONNECTION is not sent.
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

class WriteCommandState extends BaseStateHandler<IntCommand> {
    private OnProgressCallback progressCallback;

    WriteCommandState(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, IntCommand, GattProvider> machine, ConnectionEvent event, GattProvider context) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic commandCharacteristic = ((GattCharacteristicHolder) context).getCharacteristic();
        validateResponse(machine.getContext(), commandCharacteristic.getValue());
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }

    /**
     * Checks run in this order: the status byte at index 2, then the command byte 0x41 at index 1.
     * Next comes the checksum over the frame, after AES processing when the frame starts with
     * 0x66. Last, the first byte must match what the context's isActive flag expects.
     */
    private void validateResponse(IntCommand config, byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);
        if (value[1] == (byte) 0x41) {
            // 0x66 marks an encrypted frame, 0x55 a plain one
            if (value[0] == (byte) 0x66) {
                value = AesUtils.encryptBodyAfterTrailer(value, config.getCount(), config.getName());
            }

            if (!Checksum.verifyChecksum(config.getAddress(), value)) {
                throw new InvalidCrcException(HexUtils.toHexString(value));
            }

            byte payloadType = config.isActive() ? (byte) 0x66 : (byte) 0x55;

            if (status == ResponseStatus.Status.OK && value[0] == payloadType) return;
            // A checksum-valid frame with any other status, or with OK but the wrong first byte,
            // falls through to InvalidResponseException.
            if (status == ResponseStatus.Status.INVALID_PASSWORD) throw new InvalidPinException();
        }

        throw new InvalidResponseException(HexUtils.toHexString(value));
    }
}
