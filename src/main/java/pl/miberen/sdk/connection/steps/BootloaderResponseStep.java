/*
 * Handles the bootloader's status reply during a firmware update. It reads the current value of
 * the characteristic held by the target and maps its two leading bytes to a status, which then
 * drives the state machine. PENDING schedules a re-read after 100 ms on the main looper and fires
 * no event. OK advances the machine, choosing the event by the update's fail limit. Each of the
 * two invalid statuses records a post-update action on the FirmwareUpdate context and then closes
 * the connection.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class BootloaderResponseStep extends BaseStateHandler<FirmwareUpdate> {

    /**
     * Byte 0 must be 0x55 and byte 1 must map to one of the four listed ResponseCodeParser
     * statuses. Any other pairing, including a status code not handled here, throws
     * InvalidResponseException with the payload as a hex string.
     */
    private Status parseStatus(byte[] payload) {
        ResponseCodeParser.ResponseStatus type = ResponseCodeParser.parseStatus(payload[1]);
        if (payload[0] == 0x55) {
            if (type == ResponseCodeParser.ResponseStatus.OK) {
                return Status.OK;
            } else if (type == ResponseCodeParser.ResponseStatus.PENDING) {
                return Status.PENDING;
            } else if (type == ResponseCodeParser.ResponseStatus.INVALID_SIGNATURE) {
                return Status.INVALID_SIGNATURE;
            } else if (type == ResponseCodeParser.ResponseStatus.INVALID_STATE) {
                return Status.INVALID_STATE;
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(payload));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> machine, ConnectionEvent event, GattProvider target) {
        // The machine must pass a GattCharacteristicHolder as the provider, or this cast throws
        // ClassCastException.
        GattCharacteristicHolder holder = (GattCharacteristicHolder) target;
        final BluetoothGattCharacteristic dataCharacteristic = holder.getCharacteristic();
        FirmwareUpdate firmwareUpdate = machine.getContext();
        final byte[] bytes = dataCharacteristic.getValue();
        Status status = parseStatus(bytes);
        if (status == Status.PENDING) {
            // The re-read is queued rather than done inline, and the early return keeps a pending
            // reply away from the checks below. The read result reaches the machine again as a new
            // event.
            new Handler(Looper.getMainLooper()).postDelayed(() -> holder.getGatt().readCharacteristic(holder.getCharacteristic()), 100L);
            return;
        }
        if (status == Status.OK) {
            // NEXT_STATE is fired once the fail limit is reached; otherwise GOTO is fired.
            boolean failLimitReached = firmwareUpdate.isFailLimitReached();
            if (failLimitReached) {
                machine.handleEvent(ConnectionEvent.NEXT_STATE, target);
            } else {
                machine.handleEvent(ConnectionEvent.GOTO, target);
            }
        }
        if (status == Status.INVALID_SIGNATURE) {
            // The action is stored on the shared context before CLOSE_CONNECTION, so the handler
            // that runs on close can already read it.
            firmwareUpdate.setState(FirmwareUpdate.PostUpdateAction.RESET_TO_APPLICATION);
            machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, target);
        }
        if (status == Status.INVALID_STATE) {
            firmwareUpdate.setState(FirmwareUpdate.PostUpdateAction.RESET_BOOTLOADER);
            machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, target);
        }
    }

    private enum Status {
        OK,
        PENDING,
        INVALID_SIGNATURE,
        INVALID_STATE
    }
}
