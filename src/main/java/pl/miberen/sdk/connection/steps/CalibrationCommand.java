/*
 * Checks the device's reply to a calibration request and, if the reply is accepted, closes the
 * connection. handle reports progress 66 and reads the value of the characteristic carried in the
 * event data. It validates that value against the state machine's CalibrationContext and then
 * fires CLOSE_CONNECTION with the same data. A rejected reply is thrown out of handle as an
 * exception, so CLOSE_CONNECTION is not fired from here in that case.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidInputException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class CalibrationCommand extends BaseStateHandler<CalibrationContext> {

    private OnProgressCallback progressCallback;

    CalibrationCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Checks run in a fixed order: the status byte at index 2 goes through
     * ResponseStatus.checkStatus, then the echoed command byte at index 1 must be 0x3F, then the
     * checksum, and last the prefix together with the status.
     */
    private void checkResponse(final CalibrationContext ctx, byte[] response) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(status);
        if (response[1] != 0x3F) {
            throw new InvalidResponseException(HexUtils.toHexString(response));
        }
        // The prefix expected at index 0 is 0x66 for an active context and 0x55 otherwise.
        int status0 = ctx.isActive() ? 0x66 : 0x55;

        // The AES step is chosen by the reply's own first byte, not by ctx.isActive(), and the
        // checksum is then checked on the result.
        if (response[0] == 0x66) {
            response = AesUtils.encryptBodyAfterTrailer(response, ctx.getCount(), ctx.getName());
        }
        if (!Checksum.verifyChecksum(ctx.getAddress(), response)) {
            throw new InvalidCrcException(HexUtils.toHexString(response));
        }

        // Worked case: status OK with prefix 0x55 on an active context skips both specific
        // branches and ends in InvalidResponseException, while INVALID_PASSWORD maps to
        // InvalidPinException whatever the prefix.
        if (!(status == ResponseStatus.Status.OK && response[0] == status0)) {
            if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }

            if (status == ResponseStatus.Status.INVALID_PARAMETERS) {
                throw new InvalidInputException("Provided calibration data parameters are incorrect");
            }

            throw new InvalidResponseException(HexUtils.toHexString(response));
        }
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, CalibrationContext, GattProvider> stateMachine, ConnectionEvent event, GattProvider data) {
        progressCallback.onProgress(66);
        // The cast requires the event data to be a GattCharacteristicHolder; any other
        // GattProvider fails here with ClassCastException.
        GattCharacteristicHolder holder = (GattCharacteristicHolder) data;
        BluetoothGattCharacteristic characteristic = holder.getCharacteristic();
        CalibrationContext ctx = stateMachine.getContext();
        checkResponse(ctx, characteristic.getValue());
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, data);
    }

}
