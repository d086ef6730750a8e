/*
 * Reads the bootloader's status reply from the characteristic in a GattCharacteristicHolder and
 * picks the next step of a firmware update. A pending reply schedules another read of the same
 * characteristic after 100 ms on the main looper and sends no event. An invalid-state reply marks
 * the update for RESET_BOOTLOADER and sends CYCLE. An OK reply closes the connection only when the
 * update is in AFTER_UPDATE.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class BootloaderStatusTask extends BaseStateHandler<FirmwareUpdate> {

    private enum ResponseStatus {
        OK, PENDING, INVALID_STATE
    }

    /**
     * The response code comes from value[1] and the lead byte must be 'U'; codes other than OK,
     * PENDING or INVALID_STATE throw InvalidResponseException.
     */
    private ResponseStatus parseStatus(byte[] value) {
        ResponseCodeParser.ResponseStatus result = ResponseCodeParser.parseStatus(value[1]);
        if (value[0] != 'U') {
            throw new InvalidResponseException(HexUtils.toHexString(value));
        }
        if (result == ResponseCodeParser.ResponseStatus.OK) {
            return ResponseStatus.OK;
        } else if (result == ResponseCodeParser.ResponseStatus.PENDING) {
            return ResponseStatus.PENDING;
        } else if (result == ResponseCodeParser.ResponseStatus.INVALID_STATE) {
            return ResponseStatus.INVALID_STATE;
        } else {
            throw new InvalidResponseException(HexUtils.toHexString(value));
        }
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> machine,
                       ConnectionEvent event,
                       GattProvider context) {
        // The cast requires the provider passed in to be a GattCharacteristicHolder.
        GattCharacteristicHolder holder = (GattCharacteristicHolder) context;
        BluetoothGattCharacteristic characteristic = holder.getCharacteristic();
        FirmwareUpdate result = machine.getContext();
        byte[] value = characteristic.getValue();
        ResponseStatus status = parseStatus(value);
        if (status == ResponseStatus.PENDING) {
            // poll the characteristic again until the bootloader is ready
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> holder.getGatt().readCharacteristic(holder.getCharacteristic()), 100);
        } else if (status == ResponseStatus.INVALID_STATE) {
            result.setState(FirmwareUpdate.PostUpdateAction.RESET_BOOTLOADER);
            machine.handleEvent(ConnectionEvent.CYCLE, context);
        } else if (result.getState() == FirmwareUpdate.PostUpdateAction.AFTER_UPDATE) {
            machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
        } else {
            // An OK reply while the update is in any state other than AFTER_UPDATE is treated as
            // an error.
            throw new IllegalStateException();
        }
    }
}
