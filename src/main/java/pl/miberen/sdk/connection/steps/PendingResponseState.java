/*
 * Polls a status reply until the device stops reporting pending. Every value must start with 0x55.
 * A PENDING status in byte 1 schedules another read of the same characteristic 100 ms later on the
 * main thread and raises no event; OK raises CLOSE_CONNECTION, and any other status throws.
 */
package pl.miberen.sdk.connection.steps;

import android.os.Handler;
import android.os.Looper;

import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class PendingResponseState extends BaseStateHandler<DeviceAddress> {

    @Override
    public void handle(StateMachine<ConnectionEvent, DeviceAddress, GattProvider> machine, ConnectionEvent state, GattProvider gatt) {
        GattCharacteristicHolder provider = (GattCharacteristicHolder) gatt;
        PollStatus status = parseStatus(provider.getCharacteristic().getValue());

        if (status == PollStatus.PENDING) {
            // The delayed read reuses the provider captured here, so it targets the same GATT
            // connection and characteristic.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> provider.getGatt().readCharacteristic(provider.getCharacteristic()), 100);
        } else {
            machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gatt);
        }
    }

    private PollStatus parseStatus(byte[] value) {
        // The status is parsed before the 0x55 test, so byte 1 is read even from a frame that is
        // then rejected.
        ResponseCodeParser.ResponseStatus responseStatus = ResponseCodeParser.parseStatus(value[1]);

        if (!(value[0] == (byte) 0x55)) {
            throw new InvalidResponseException(HexUtils.toHexString(value));
        } else if (responseStatus == ResponseCodeParser.ResponseStatus.OK) {
            return PollStatus.OK;
        } else if (responseStatus == ResponseCodeParser.ResponseStatus.PENDING) {
            return PollStatus.PENDING;
        } else {
            throw new InvalidResponseException(HexUtils.toHexString(value));
        }
    }

    private enum PollStatus {
        OK,
        PENDING
    }
}
