/*
 * Handles the device's reply to a TimeSyncCommand write. It reports 66% progress, validates the
 * frame read from the command characteristic and, if the frame passes, closes the connection. A
 * bad frame raises an exception instead, so CLOSE_CONNECTION is not sent.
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

class WriteSettingsState extends BaseStateHandler<TimeSyncCommand> {
    private OnProgressCallback progressCallback;

    WriteSettingsState(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, TimeSyncCommand, GattProvider> machine, ConnectionEvent event, GattProvider context) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic commandCharacteristic = ((GattCharacteristicHolder) context).getCharacteristic();
        validateResponse(machine.getContext(), commandCharacteristic.getValue());
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }

    /**
     * Checks run in this order: the status byte at index 2, then the command byte 0x23 at index 1.
     * Next comes the checksum over the frame, after AES processing when the frame starts with
     * 0x66. Last, the first byte must match what the context's isActive flag expects.
     */
    private void validateResponse(TimeSyncCommand syncCommand, byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);
        if (value[1] == (byte) 0x23) {
            // 0x66 marks an encrypted frame, 0x55 a plain one
            if (value[0] == (byte) 0x66) {
                value = AesUtils.encryptBodyAfterTrailer(value, syncCommand.getCount(), syncCommand.getName());
            }

            if (!Checksum.verifyChecksum(syncCommand.getAddress(), value)) {
                throw new InvalidCrcException(HexUtils.toHexString(value));
            }

            // When isActive is true, only a 0x66 frame with OK passes, so a 0x55 frame with OK
            // still ends in InvalidResponseException, and the reverse holds when isActive is
            // false.
            byte payloadType = syncCommand.isActive() ? (byte) 0x66 : (byte) 0x55;

            if (status == ResponseStatus.Status.OK && value[0] == payloadType) return;
            if (status == ResponseStatus.Status.INVALID_PASSWORD) throw new InvalidPinException();
        }

        throw new InvalidResponseException(HexUtils.toHexString(value));
    }
}
