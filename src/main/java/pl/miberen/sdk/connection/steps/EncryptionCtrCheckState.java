/*
 * Checks the device's reply to the counter request, stores the counter it carries in the context,
 * then raises NEXT_STATE. The reply is read from the characteristic of a GattCharacteristicHolder,
 * so the provider passed in must be one.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;

import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidEncryptionKeyException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class EncryptionCtrCheckState<CONTEXT extends CommandContext> extends BaseStateHandler<CONTEXT> {

    @Override
    public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> machine, ConnectionEvent state, GattProvider gatt) {
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gatt).getCharacteristic();

        // The reply is validated before the key check, so a malformed reply fails first even for a
        // context with an empty name.
        handleResponse(machine.getContext(), characteristic.getValue());

        validateEncryptionKey(machine.getContext());
        machine.handleEvent(ConnectionEvent.NEXT_STATE, gatt);
    }

    private void validateEncryptionKey(CONTEXT context) {
        if (context.isActive() && context.getName().isEmpty()) {
            throw new InvalidEncryptionKeyException();
        }
    }

    private void handleResponse(CONTEXT context, byte[] data) {
        // The status is parsed and checked before the header and checksum tests. A reply shorter
        // than three bytes throws ArrayIndexOutOfBoundsException here.
        ResponseStatus.Status status = ResponseStatus.parseStatus(data[2]);
        ResponseStatus.checkStatus(status);
        if (data[0] != (byte) 0x55 || data[1] != (byte) 0x12) {
            throw new InvalidResponseException(HexUtils.toHexString(data));
        }
        if (!Checksum.verifyChecksum(context.getAddress(), data)) {
            throw new InvalidCrcException(HexUtils.toHexString(data));
        }
        if (status != ResponseStatus.Status.OK) {
            throw new InvalidResponseException(HexUtils.toHexString(data));
        }

        // Bytes 3 to 6 are read big-endian, ByteBuffer's default, so 00 00 01 02 gives 258. A
        // reply under seven bytes throws IndexOutOfBoundsException.
        context.setCount(ByteBuffer.wrap(data).getInt(3));
    }
}
