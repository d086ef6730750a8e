/*
 * Reads the device's version reply and appends the version text to the context's value. handle
 * reports 80% progress and reads the config characteristic. parseVersionResponse checks status,
 * command byte 0x0A, checksum and first byte before extracting the text. The result is joined to
 * the existing value with a space, and CLOSE_CONNECTION is fired.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.connection.steps.ResponseStatus.Status;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class VersionResponseStep extends BaseStateHandler<NameableConfig> {

    private OnProgressCallback progressCallback;

    VersionResponseStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Unlike the other response steps, a 0x66 frame here also advances the context's counter after
     * it is transformed, so any later encrypted step uses the next count.
     */
    private String parseVersionResponse(NameableConfig context, byte[] response) {
        Status status = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(status);

        if (response[1] != 0x0A) {
            throw new InvalidResponseException(HexUtils.toHexString(response));
        }
        // 0x66 marks an encrypted response frame
        if (response[0] == 0x66) {
            response = AesUtils.encryptBodyAfterTrailer(response, context.getCount(), context.getName());
            context.increment();
        }
        if (!Checksum.verifyChecksum(context.getAddress(), response)) {
            throw new InvalidCrcException(HexUtils.toHexString(response));
        }
        byte encryptedByte = (byte) (!context.isActive() ? 0x55 : 0x66);
        // Any status other than OK, or a first byte that does not match the session (0x66 active,
        // 0x55 otherwise), throws InvalidResponseException; no status has its own exception here.
        if (status != Status.OK || response[0] != encryptedByte) {
            throw new InvalidResponseException(HexUtils.toHexString(response));
        }
        // Skips the three header bytes and the last two bytes, so a 12-byte frame yields bytes 3
        // to 9, seven bytes of text. A 5-byte frame gives an empty string, and a shorter one makes
        // copyOfRange throw IllegalArgumentException.
        return HexUtils.bytesToString(Arrays.copyOfRange(response, 3, response.length - 2));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NameableConfig, GattProvider> stateMachine,
                       ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(80);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gattProvider.getGatt());
        byte[] response = characteristic.getValue();
        String version = parseVersionResponse(stateMachine.getContext(), response);
        String v = stateMachine.getContext().getValue();
        // A stored value "A" with version "B" becomes "A B"; a null value is rendered as "null" by
        // string concatenation.
        stateMachine.getContext().setValue(v + " " + version);
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }
}
