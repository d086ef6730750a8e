/*
 * Reacts to the device's reply after a firmware page is sent. It parses the status frame read from
 * the characteristic, adjusts the FirmwareUpdate counter and chunk index, and reports progress. It
 * then drives the state machine with CYCLE to resend a page, NEXT_STATE to go on, or
 * CLOSE_CONNECTION to stop. PENDING and PAGE_FLASHING are retried after 100 ms on the main looper.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class FirmwarePageUpdateState extends BaseStateHandler<FirmwareUpdate> {
    private OnProgressCallback progressCallback;

    FirmwarePageUpdateState(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> machine, ConnectionEvent event, GattProvider context) {
        GattCharacteristicHolder contextWrapper = (GattCharacteristicHolder) context;
        BluetoothGattCharacteristic characteristic = contextWrapper.getCharacteristic();
        FirmwareUpdate firmwareUpdate = machine.getContext();

        // When the GATT read did not succeed, the characteristic is read again instead of parsing
        // its value.
        if (contextWrapper.getStatus() != BluetoothGatt.GATT_SUCCESS) {
            context.getGatt().readCharacteristic(characteristic);
            return;
        }
        PageStatus pageStatus = parseStatus(characteristic.getValue());

        // The device asks for the previous page again, so the counter steps back and the chunk
        // index is restored before CYCLE resends it.
        if (pageStatus == PageStatus.RESTART_PREVIOUS_PAGE) {
            firmwareUpdate.decrementCounter();
            firmwareUpdate.restoreChunkIndex();
            machine.handleEvent(ConnectionEvent.CYCLE, context);
            return;
        }

        // Unlike the restart case, this also subtracts the current chunk length before cycling.
        if (pageStatus == PageStatus.INVALID_FLOW_CONTROL) {
            firmwareUpdate.restoreChunkIndex();
            firmwareUpdate.subtractCurrentChunkLength();
            firmwareUpdate.decrementCounter();
            machine.handleEvent(ConnectionEvent.CYCLE, context);
            return;
        }

        if (pageStatus == PageStatus.UPDATE_IS_DONE) {
            firmwareUpdate.markFinished();
            progressCallback.onProgress(100);
            machine.handleEvent(ConnectionEvent.NEXT_STATE, context);
            return;
        }

        if (pageStatus == PageStatus.OK) {
            firmwareUpdate.encryptCurrentChunk();
            // Progress is the share of chunks done. chunkIndex 4 with lastChunkIndex 9 gives 5 *
            // 100 / 10 = 50. The float result is truncated, so chunkIndex 0 with lastChunkIndex 2
            // gives 33.
            progressCallback.onProgress((int) ((float) (firmwareUpdate.getChunkIndex() + 1) * 100.0F / (float) (firmwareUpdate.getLastChunkIndex() + 1)));
            machine.handleEvent(ConnectionEvent.NEXT_STATE, context);
            return;
        }

        // The device is still busy, so the same characteristic is read again after 100 ms and the
        // counters are left alone.
        if (pageStatus == PageStatus.PENDING) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> contextWrapper.getGatt().readCharacteristic(contextWrapper.getCharacteristic()),
                    100
            );
            return;
        }

        // The counter steps back first, then CYCLE fires 100 ms later on the main looper.
        if (pageStatus == PageStatus.PAGE_FLASHING) {
            firmwareUpdate.decrementCounter();
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> machine.handleEvent(ConnectionEvent.CYCLE, context),
                    100
            );
        }

        if (pageStatus == PageStatus.INVALID_STATE) {
            firmwareUpdate.setState(FirmwareUpdate.PostUpdateAction.RESET_BOOTLOADER);
            machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
        }
    }

    /**
     * Only frames whose first byte is 0x55 and whose second byte maps to one of the listed
     * statuses are accepted. Anything else, including a known status under another first byte,
     * throws InvalidResponseException with the frame in hex.
     */
    private PageStatus parseStatus(byte[] value) {
        ResponseCodeParser.ResponseStatus status = ResponseCodeParser.parseStatus(value[1]);

        if (value[0] == (byte) 0x55) {
            if (status == ResponseCodeParser.ResponseStatus.OK) return PageStatus.OK;
            else if (status == ResponseCodeParser.ResponseStatus.RESTART_PREVIOUS_PAGE) return PageStatus.RESTART_PREVIOUS_PAGE;
            else if (status == ResponseCodeParser.ResponseStatus.UPDATE_IS_DONE) return PageStatus.UPDATE_IS_DONE;
            else if (status == ResponseCodeParser.ResponseStatus.PENDING) return PageStatus.PENDING;
            else if (status == ResponseCodeParser.ResponseStatus.PAGE_FLASHING) return PageStatus.PAGE_FLASHING;
            else if (status == ResponseCodeParser.ResponseStatus.INVALID_STATE) return PageStatus.INVALID_STATE;
            else if (status == ResponseCodeParser.ResponseStatus.INVALID_FLOW_CONTROL) return PageStatus.INVALID_FLOW_CONTROL;
        }

        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    private enum PageStatus {
        OK, RESTART_PREVIOUS_PAGE, UPDATE_IS_DONE, PENDING, PAGE_FLASHING, INVALID_STATE, INVALID_FLOW_CONTROL
    }
}
