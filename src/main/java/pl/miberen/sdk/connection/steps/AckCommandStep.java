/*
 * Validates the device's reply to a command and, if it is accepted, moves the state machine on
 * with CLOSE_CONNECTION. The handler takes the value already held by the GattCharacteristicHolder.
 * It checks the status, command byte, checksum and header against the shared RangeContext and
 * throws on any mismatch, so the close event fires only for an accepted reply.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class AckCommandStep extends BaseStateHandler<RangeContext> {

    private OnProgressCallback progressCallback;

    AckCommandStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Order matters: the status is checked before the frame is touched, and the checksum is
     * verified on the frame after the AES step, keyed by the context address. A reply whose second
     * byte is not 0x27 skips all of this and is rejected.
     */
    private void checkAck(RangeContext context, byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);

        if (value[1] == 0x27) {
            if (value[0] == 102) {
                value = AesUtils.encryptBodyAfterTrailer(value, context.getCount(), context.getName());
            }
            if (!Checksum.verifyChecksum(context.getAddress(), value)) {
                throw new InvalidCrcException(HexUtils.toHexString(value));
            }
            // 0x66 is decimal 102, so the AES branch above runs only for frames carrying the
            // header that active mode expects.
            int expectedHeaderValue = context.isActive() ? 0x66 : 0x55;
            if (status == ResponseStatus.Status.OK && value[0] == expectedHeaderValue) {
                return;
            } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, RangeContext, GattProvider> stateMachine, ConnectionEvent event, GattProvider context) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) context).getCharacteristic();
        checkAck(stateMachine.getContext(), characteristic.getValue());
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }

}
