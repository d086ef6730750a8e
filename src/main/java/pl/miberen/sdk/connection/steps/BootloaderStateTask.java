/*
 * Reads the bootloader's reply and then repeats the step, advances, or closes the connection for a
 * bootloader reset. parseBootloaderState maps the reply to a StateResult or throws. handle updates
 * the shared FirmwareUpdate context and then sends GOTO, NEXT_STATE or CLOSE_CONNECTION.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class BootloaderStateTask extends BaseStateHandler<FirmwareUpdate> {

    /**
     * Byte 0 must be 0x55 and byte 1 holds the status. Any other marker, or a status other than OK
     * or INVALID_STATE, throws InvalidResponseException with the reply in hex.
     */
    private StateResult parseBootloaderState(byte[] response) {

        final byte successPackageNumber = 0x55;
        final int packageNumberPos = 0;
        final int responseCodePos = 1;


        final ResponseCodeParser.ResponseStatus responseCode = ResponseCodeParser.parseStatus(response[responseCodePos]);

        if (response[packageNumberPos] == successPackageNumber) {
            if (responseCode == ResponseCodeParser.ResponseStatus.OK) {
                return StateResult.OK;
            } else if (responseCode == ResponseCodeParser.ResponseStatus.INVALID_STATE) {
                return StateResult.INVALID_STATE;
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(response));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        final BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        final FirmwareUpdate firmwareUpdate = machine.getContext();

        final StateResult stateResult = parseBootloaderState(characteristic.getValue());

        // The count goes up for both results, but only after parsing succeeds, so a reply that
        // throws is never counted.
        firmwareUpdate.incrementSuccessCount();

        if (stateResult == StateResult.OK) {
            if (firmwareUpdate.hasReachedSuccessLimit()) {
                machine.handleEvent(ConnectionEvent.NEXT_STATE, gattProvider);
            } else {
                machine.handleEvent(ConnectionEvent.GOTO, gattProvider);
            }
        }

        if (stateResult == StateResult.INVALID_STATE) {
            // The reset action is stored on the context before the close event is sent, so it is
            // already set when closing is handled.
            firmwareUpdate.setState(FirmwareUpdate.PostUpdateAction.RESET_BOOTLOADER);
            machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
        }

    }

    enum StateResult {
        OK,
        INVALID_STATE
    }
}
