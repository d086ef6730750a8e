/*
 * Checks the reply read after a write: status byte, second byte, optional decoding of replies led
 * by 102, checksum, and expected first byte. If every check passes it sends CLOSE_CONNECTION to
 * the machine; otherwise an exception leaves handle and no event is sent.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ConfirmationVerifier extends BaseStateHandler<PulseCountConversionState> {
    private OnProgressCallback onProgressCallback;

    ConfirmationVerifier(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    private void verifyAck(PulseCountConversionState context, byte[] bytes) {
        // Reads the third byte, so a reply shorter than three bytes throws
        // ArrayIndexOutOfBoundsException before any other check.
        final ResponseStatus.Status status = ResponseStatus.parseStatus(bytes[2]);
        ResponseStatus.checkStatus(status);
        if (bytes[1] == 2) {
            if (bytes[0] == 102) {
                // A reply led by 102 is run through encryptBodyAfterTrailer with the current
                // counter and name before the checksum is checked; the counter is not advanced
                // here.
                bytes = AesUtils.encryptBodyAfterTrailer(bytes, context.getCount(), context.getName());
            }
            if (!Checksum.verifyChecksum(context.getAddress(), bytes)) {
                throw new InvalidCrcException(HexUtils.toHexString(bytes));
            }
            // Active contexts must answer with 102, inactive ones with 85; a mismatch with OK
            // status falls through to InvalidResponseException.
            int expectedByte = context.isActive() ? 102 : 85;
            if (status == ResponseStatus.Status.OK && bytes[0] == expectedByte) {
                return;
            }
            if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(bytes));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, PulseCountConversionState, GattProvider> stateMachine, ConnectionEvent connectionEvent, GattProvider provider) {
        onProgressCallback.onProgress(66);
        // The cast assumes the provider is a GattCharacteristicHolder; any other provider throws
        // ClassCastException.
        final BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) provider).getCharacteristic();
        final byte[] bytes = characteristic.getValue();
        verifyAck(stateMachine.getContext(), bytes);
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, provider);
    }
}
