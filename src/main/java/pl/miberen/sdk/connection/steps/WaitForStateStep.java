/*
 * Polls the device for a firmware-update status and acts on it. OK advances the machine with
 * NEXT_STATE, PENDING schedules another read, and INVALID_STATE marks the update for a bootloader
 * reset and closes. The value comes from the GattCharacteristicHolder, and parseState throws for
 * any header other than 0x55 or any status outside those three.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class WaitForStateStep extends BaseStateHandler<FirmwareUpdate> {

    private ResponseState parseState(byte[] characteristicValue) {
        // Unlike the other response checks, the status sits in byte 1 here and is parsed by
        // ResponseCodeParser.
        ResponseCodeParser.ResponseStatus status = ResponseCodeParser.parseStatus(characteristicValue[1]);
        if (characteristicValue[0] == 0x55) {
            if (status == ResponseCodeParser.ResponseStatus.OK) {
                return ResponseState.OK;
            } else if (status == ResponseCodeParser.ResponseStatus.PENDING) {
                return ResponseState.PENDING;
            } else if (status == ResponseCodeParser.ResponseStatus.INVALID_STATE) {
                return ResponseState.INVALID_STATE;
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(characteristicValue));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> stateMachine, ConnectionEvent event, GattProvider context) {
        GattCharacteristicHolder holder = (GattCharacteristicHolder) context;
        BluetoothGattCharacteristic characteristic = holder.getCharacteristic();
        FirmwareUpdate firmwareUpdate = stateMachine.getContext();
        ResponseState state = parseState(characteristic.getValue());
        if (state == ResponseState.PENDING) {
            // Re-reads the same characteristic after 100 ms on the main looper and leaves the
            // state machine where it is.
            new Handler(Looper.getMainLooper()).postDelayed(() -> holder.getGatt().readCharacteristic(holder.getCharacteristic()), 100);
            return;
        }
        if (state == ResponseState.OK) {
            stateMachine.handleEvent(ConnectionEvent.NEXT_STATE, context);
        }
        if (state == ResponseState.INVALID_STATE) {
            // The reset action is stored before CLOSE_CONNECTION fires, so it is already in place
            // when that event is handled.
            firmwareUpdate.setState(FirmwareUpdate.PostUpdateAction.RESET_BOOTLOADER);
            stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
        }
    }

    private enum ResponseState {
        OK, PENDING, INVALID_STATE
    }

}
