/*
 * Collects firmware chunks read from a characteristic into the FirmwareUpdate context until its
 * buffer is full. Each reply must start with 85 and carry OK in byte 1. Bytes 2 to 17 are stored,
 * then NEXT_STATE is raised if the buffer is full, otherwise GOTO.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;

import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ReadChunkStep extends BaseStateHandler<FirmwareUpdate> {

    private void handleChunk(FirmwareUpdate firmwareUpdate, byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[1]);
        if (value[0] != 85 || status != ResponseStatus.Status.OK) {
            throw new InvalidResponseException(HexUtils.toHexString(value));
        }
        // Copies 16 bytes, indexes 2 to 17; a reply shorter than 18 bytes is padded with zeros by
        // copyOfRange.
        firmwareUpdate.addMessage(Arrays.copyOfRange(value, 2, 18));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> stateMachine, ConnectionEvent event, GattProvider eventData) {
        GattCharacteristicHolder data = (GattCharacteristicHolder) eventData;
        BluetoothGattCharacteristic characteristic = data.getCharacteristic();
        handleChunk(stateMachine.getContext(), characteristic.getValue());
        // The full check runs after adding, so the chunk just stored counts toward it.
        if (stateMachine.getContext().isMessageBufferFull()) {
            stateMachine.handleEvent(ConnectionEvent.NEXT_STATE, eventData);
        } else {
            stateMachine.handleEvent(ConnectionEvent.GOTO, eventData);
        }
    }
}
