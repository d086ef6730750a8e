/*
 * Handles the device's reply to a ThresholdConfig write. It reports 80% progress, validates the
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
import pl.miberen.sdk.exceptions.InvalidInputException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class WriteThresholdsState extends BaseStateHandler<ThresholdConfig> {
    private OnProgressCallback progressCallback;

    WriteThresholdsState(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ThresholdConfig, GattProvider> machine, ConnectionEvent event, GattProvider context) {
        progressCallback.onProgress(80);
        BluetoothGattCharacteristic commandCharacteristic = ((GattCharacteristicHolder) context).getCharacteristic();
        validateResponse(machine.getContext(), commandCharacteristic.getValue());
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }

    /**
     * Checks run in this order: the status byte at index 2, then the command byte 0x25 at index 1.
     * Next comes the checksum over the frame, after AES processing when the frame starts with
     * 0x66. Last, the first byte must match what the context's isActive flag expects.
     */
    private void validateResponse(ThresholdConfig tsc, byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);
        if (value[1] == (byte) 0x25) {
            // 0x66 marks an encrypted frame, 0x55 a plain one
            if (value[0] == (byte) 0x66) {
                value = AesUtils.encryptBodyAfterTrailer(value, tsc.getCount(), tsc.getName());
            }

            if (!Checksum.verifyChecksum(tsc.getAddress(), value)) {
                throw new InvalidCrcException(HexUtils.toHexString(value));
            }

            byte payloadType = tsc.isActive() ? (byte) 0x66 : (byte) 0x55;

            if (status == ResponseStatus.Status.OK && value[0] == payloadType) return;
            if (status == ResponseStatus.Status.INVALID_PASSWORD) throw new InvalidPinException();
            // Unlike the command and settings replies, INVALID_PARAMETERS here becomes
            // InvalidInputException, so rejected threshold values surface as bad input rather than
            // as an unexpected response. Any other status still falls through to
            // InvalidResponseException.
            if (status == ResponseStatus.Status.INVALID_PARAMETERS)
                throw new InvalidInputException("Provided threshold values are incorrect");
        }

        throw new InvalidResponseException(HexUtils.toHexString(value));
    }
}
