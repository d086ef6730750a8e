/*
 * Checks the device's reply to a password command and, only when it is accepted, raises
 * CLOSE_CONNECTION. handle reads the characteristic value and validates it against the shared
 * SensorContext. checkPasswordResponse throws on any reply it rejects, so the close event never
 * follows a rejected reply.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class PasswordHandler extends BaseStateHandler<SensorContext> {
    private OnProgressCallback progressCallback;

    PasswordHandler(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Replies are checked further only when byte 1 is 0x29. After the status check, a body
     * starting with 0x66 goes through AesUtils with the context's count and name before its
     * checksum is verified against the address.
     */
    private void checkPasswordResponse(SensorContext context, byte[] data) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(data[2]);
        ResponseStatus.checkStatus(status);

        byte[] body = data;
        if (data[1] == 0x29) {
            if (data[0] == 0x66) {
                body = AesUtils.encryptBodyAfterTrailer(data, context.getCount(), context.getName());
            }
            if (!Checksum.verifyChecksum(context.getAddress(), body)) {
                throw new InvalidCrcException(HexUtils.toHexString(body));
            }
            // Acceptance needs OK status and a first byte of 0x66 in active mode or 0x55
            // otherwise. INVALID_PASSWORD becomes InvalidPinException, and anything else becomes
            // InvalidResponseException.
            byte expectedValue = context.isActive() ? (byte)0x66 : (byte)0x55;
            if (status == ResponseStatus.Status.OK && body[0] == expectedValue) {
                return;
            } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }

        throw new InvalidResponseException(HexUtils.toHexString(body));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, SensorContext, GattProvider> stateMachine, ConnectionEvent state, GattProvider context) {
        progressCallback.onProgress(66);

        // The cast assumes the provider is a GattCharacteristicHolder.
        GattCharacteristicHolder characteristicProvider = (GattCharacteristicHolder) context;
        BluetoothGattCharacteristic characteristic = characteristicProvider.getCharacteristic();
        byte[] passwordHeader = characteristic.getValue();

        checkPasswordResponse(stateMachine.getContext(), passwordHeader);
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }
}
