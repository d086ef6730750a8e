/*
 * Checks the sensor's answer at the step where it is registered, then either polls again or picks
 * the next transition. parseStatus accepts only header 0x55 with status OK or PENDING. PENDING
 * schedules another characteristic read 100 ms later on the main thread. OK fires NEXT_STATE,
 * after createSessionKey, when isErrorLimitReached is true, and GOTO otherwise.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ReadStatusStep extends BaseStateHandler<FirmwareUpdate> {

    /**
     * Byte 1 carries the status here, not byte 2 as in the cellular steps. Any other header or
     * status throws InvalidResponseException.
     */
    private ReadResult parseStatus(byte[] data) {
        ResponseCodeParser.ResponseStatus responseStatus = ResponseCodeParser.parseStatus(data[1]);
        if (data[0] != 0x55 || !EnumSet.of(ResponseCodeParser.ResponseStatus.OK, ResponseCodeParser.ResponseStatus.PENDING).contains(responseStatus)) {
            throw new InvalidResponseException(HexUtils.toHexString(data));
        }
        if (responseStatus == ResponseCodeParser.ResponseStatus.OK) {
            return ReadResult.OK;
        } else {
            return ReadResult.PENDING;
        }
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> stateMachine,
                             ConnectionEvent state,
                             GattProvider currentGatt) {
        GattCharacteristicHolder gattCharacteristicProvider = (GattCharacteristicHolder) currentGatt;
        BluetoothGattCharacteristic characteristic = gattCharacteristicProvider.getCharacteristic();
        FirmwareUpdate firmwareUpdate = stateMachine.getContext();
        ReadResult result = parseStatus(characteristic.getValue());
        if (result == ReadResult.PENDING) {
            // the device is still busy, read the response again shortly
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                currentGatt.getGatt().readCharacteristic(gattCharacteristicProvider.getCharacteristic());
            }, 100);
        } else if (result == ReadResult.OK) {
            if (firmwareUpdate.isErrorLimitReached()) {
                // createSessionKey runs only on this branch, before NEXT_STATE is fired.
                firmwareUpdate.createSessionKey();
                stateMachine.handleEvent(ConnectionEvent.NEXT_STATE, currentGatt);
            } else {
                stateMachine.handleEvent(ConnectionEvent.GOTO, currentGatt);
            }
        }
    }

    private enum ReadResult {
        OK,
        PENDING
    }
}
