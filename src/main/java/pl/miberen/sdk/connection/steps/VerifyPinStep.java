/*
 * Validates the device's reply to the setting command, extracts one integer from it into the
 * shared PagedContext, then closes the connection. handle reads the configuration characteristic
 * from the GATT. parsePinResponse checks the status, command byte 0x30, checksum and header. Only
 * an accepted frame reaches setIndex and the close event.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteOrder;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class VerifyPinStep extends BaseStateHandler<PagedContext> {

    private OnProgressCallback progressCallback;

    VerifyPinStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private Integer parsePinResponse(PagedContext context, byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);

        if (value[1] == 0x30) {
            if (value[0] == 102) {
                value = AesUtils.encryptBodyAfterTrailer(value, context.getCount(), context.getName());
            }
            if (!Checksum.verifyChecksum(context.getAddress(), value)) {
                throw new InvalidCrcException(HexUtils.toHexString(value));
            }
            int expectedHeaderValue = context.isActive() ? 0x66 : 0x55;
            if (status == ResponseStatus.Status.OK && value[0] == expectedHeaderValue) {
                // Reads a big-endian int from bytes 3 to 6, after the header, command byte and
                // status; for example, 00 00 01 2C there gives 300. The result is boxed to Integer
                // for setIndex.
                return MeasurementCodec.wrapBuffer(value, ByteOrder.BIG_ENDIAN).getInt(3);
            } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, PagedContext, GattProvider> stateMachine, ConnectionEvent event, GattProvider context) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(context.getGatt());
        stateMachine.getContext().setIndex(parsePinResponse(stateMachine.getContext(), characteristic.getValue()));
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }

}
