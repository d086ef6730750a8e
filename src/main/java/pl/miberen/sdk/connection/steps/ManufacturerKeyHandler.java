/*
 * Reports progress 66 and validates the device reply held in the characteristic. It raises
 * CLOSE_CONNECTION only when every check passes; any failed check throws, so the close event is
 * not sent from here.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidManufacturerKeyException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ManufacturerKeyHandler extends BaseStateHandler<IntParamCommand> {
    private OnProgressCallback progressCallback;

    ManufacturerKeyHandler(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, IntParamCommand, GattProvider> stateMachine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(66);
        // The cast requires the provider passed with this event to be a GattCharacteristicHolder;
        // any other GattProvider fails with ClassCastException.
        final BluetoothGattCharacteristic writeCharacteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        verifyResponse(stateMachine.getContext().getAddress(), writeCharacteristic.getValue());
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }

    private void verifyResponse(String address, byte[] message) {
        // Byte 2 is read before any check, so a reply shorter than three bytes throws
        // ArrayIndexOutOfBoundsException. The checks then run in this order: status, header bytes
        // 0x55 and 0x1b, checksum, and finally OK versus INVALID_PASSWORD.
        final ResponseStatus.Status status = ResponseStatus.parseStatus(message[2]);
        ResponseStatus.checkStatus(status);
        if (0x55 != message[0] || 0x1b != message[1]) {
            throw new InvalidResponseException(HexUtils.toHexString(message));
        }
        if (!Checksum.verifyChecksum(address, message)) {
            throw new InvalidCrcException(HexUtils.toHexString(message));
        }
        if (status == ResponseStatus.Status.OK) {
            return;
        }
        if (status == ResponseStatus.Status.INVALID_PASSWORD) {
            throw new InvalidManufacturerKeyException();
        }
        throw new InvalidResponseException(HexUtils.toHexString(message));
    }
}
