/*
 * Reports progress 66 and checks the device reply held in the GattCharacteristicHolder, raising
 * CLOSE_CONNECTION only when the check passes; every other outcome throws. A valid reply has 0x3d
 * as its second byte and a checksum that matches the device address.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidInputException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ResetTimestampHandler extends BaseStateHandler<TimestampedCounter> {
    private OnProgressCallback progressCallback;

    ResetTimestampHandler(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, TimestampedCounter, GattProvider> stateMachine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(66);
        final BluetoothGattCharacteristic writeCharacteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        verifyResponse(stateMachine.getContext(), writeCharacteristic.getValue());
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }

    private void verifyResponse(TimestampedCounter ctx, byte[] message) {
        // Status is parsed from raw byte 2 before any transform, so a reply under three bytes
        // fails with ArrayIndexOutOfBoundsException.
        final ResponseStatus.Status status = ResponseStatus.parseStatus(message[2]);
        ResponseStatus.checkStatus(status);
        if (0x3d == message[1]) {
            // if first byte equals to 0x66 it means that we got encrypted message
            if (0x66 == message[0]) {
                // The reply is transformed with the count as it stands, without incrementing it,
                // and the checksum is then checked on the result.
                message = AesUtils.encryptBodyAfterTrailer(message, ctx.getCount(), ctx.getName());
            }
            if (!Checksum.verifyChecksum(ctx.getAddress(), message)) {
                throw new InvalidCrcException(HexUtils.toHexString(message));
            }
            byte expected = 0;
            if (ctx.isActive()) {
                expected = 0x66;
            } else {
                expected = 0x55;
            }
            // Success needs status OK and a first byte matching the context: 0x66 when active,
            // 0x55 when not. An active context that gets an OK reply starting with 0x55 falls
            // through to InvalidResponseException.
            if (status == ResponseStatus.Status.OK && message[0] == expected) {
                return;
            }
            if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
            if (status == ResponseStatus.Status.INVALID_PARAMETERS) {
                throw new InvalidInputException("Provided reset timestamp is incorrect");
            }
        }
        // Reached for a wrong second byte, an OK reply with the wrong first byte, or any status
        // other than the three handled above.
        throw new InvalidResponseException(HexUtils.toHexString(message));
    }
}
