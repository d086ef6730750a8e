/*
 * Checks the device's reply to a calibration command and, only when it is accepted, raises
 * CLOSE_CONNECTION on the state machine. handle reports progress, reads the value of the
 * characteristic that the provider holds, and passes it with the shared CalibrationCommandData to
 * checkCalibrationResponse. That method either returns or throws, so a rejected reply stops the
 * flow before the close event.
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

class CalibrationHandler extends BaseStateHandler<CalibrationCommandData> {
    /**
     * Receives one progress report each time handle runs.
     */
    private OnProgressCallback progressCallback;

    CalibrationHandler(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Status byte 2 is parsed and checked first, and checkStatus may already throw. Only replies
     * whose byte 1 is 0x40 get further checks; any other value falls through to
     * InvalidResponseException. When byte 0 is 0x66, the body goes through AesUtils with the
     * context's count and name before its checksum is verified against the device address.
     */
    private void checkCalibrationResponse(CalibrationCommandData context, byte[] data) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(data[2]);
        ResponseStatus.checkStatus(status);

        byte[] body = data;
        if (data[1] == 0x40) {
            if (data[0] == 0x66) {
                body = AesUtils.encryptBodyAfterTrailer(data, context.getCount(), context.getName());
            }
            if (!Checksum.verifyChecksum(context.getAddress(), body)) {
                throw new InvalidCrcException(HexUtils.toHexString(body));
            }
            // The reply is accepted only when the status is OK and the first body byte matches the
            // mode: 0x66 if the context is active, 0x55 if not. For example, an active context
            // with OK status and body[0] of 0x55 ends in the final InvalidResponseException.
            byte expectedValue = context.isActive() ? (byte)0x66 : (byte)0x55;
            if (status == ResponseStatus.Status.OK && body[0] == expectedValue) {
                return;
            } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            } else if (status == ResponseStatus.Status.INVALID_PARAMETERS) {
                throw new InvalidInputException("Provided calibration procedure parameters are incorrect");
            }
        }

        throw new InvalidResponseException(HexUtils.toHexString(body));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, CalibrationCommandData, GattProvider> stateMachine, ConnectionEvent state, GattProvider context) {
        progressCallback.onProgress(66);

        // The cast assumes the provider given for this step is a GattCharacteristicHolder; any
        // other provider type throws ClassCastException.
        GattCharacteristicHolder characteristicProvider = (GattCharacteristicHolder) context;
        BluetoothGattCharacteristic characteristic = characteristicProvider.getCharacteristic();
        byte[] configHeader = characteristic.getValue();

        CalibrationCommandData calibrationCommandData = stateMachine.getContext();
        checkCalibrationResponse(calibrationCommandData, configHeader);
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }
}
