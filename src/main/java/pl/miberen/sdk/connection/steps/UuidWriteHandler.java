/*
 * Reports progress 66, validates the device reply held in the GattCharacteristicHolder, and raises
 * CLOSE_CONNECTION only if it passes; failures throw. A valid reply has 0x15 as its second byte
 * and a checksum that matches the device address.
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

class UuidWriteHandler extends BaseStateHandler<NamedCountContext> {
    private OnProgressCallback progressCallback;

    UuidWriteHandler(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(
            StateMachine<ConnectionEvent, NamedCountContext, GattProvider> stateMachine,
            ConnectionEvent connectionEvent,
            GattProvider device) {
        progressCallback.onProgress(66);
        // The cast means this handler works only when the event's provider is a
        // GattCharacteristicHolder.
        final BluetoothGattCharacteristic writeCharacteristic = ((GattCharacteristicHolder) device).getCharacteristic();
        verifyResponse(stateMachine.getContext(), writeCharacteristic.getValue());
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, device);
    }

    private void verifyResponse(NamedCountContext ctx, byte[] message) {
        final ResponseStatus.Status status = ResponseStatus.parseStatus(message[2]);
        ResponseStatus.checkStatus(status);
        // Byte 2 is read as the status first, from the raw bytes. With any other second byte, the
        // method skips every check below and throws InvalidResponseException.
        if (0x15 == message[1]) {
            // if first byte equals to 0x66 it means that we got encrypted message
            if (0x66 == message[0]) {
                // The transform reuses the context's current count without incrementing it, and
                // the checksum is then verified on the transformed bytes.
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
            // The reply is accepted only with status OK and a first byte of 0x66 for an active
            // context or 0x55 otherwise. INVALID_PASSWORD and INVALID_PARAMETERS map to their own
            // exceptions, and anything else falls to the final throw.
            if (status == ResponseStatus.Status.OK && message[0] == expected) {
                return;
            }
            if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
            if (status == ResponseStatus.Status.INVALID_PARAMETERS) {
                throw new InvalidInputException("Provided UUID string is incorrect");
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(message));
    }
}
