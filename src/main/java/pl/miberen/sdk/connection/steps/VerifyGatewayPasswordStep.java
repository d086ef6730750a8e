/*
 * Checks the device's reply to a gateway password request and raises NEXT_STATE when it is
 * accepted; any rejection ends in an exception instead. verifyResponse reads the status from byte
 * 2 and requires command byte 0x02. It decrypts a 0x66 reply with the context's count and name,
 * then verifies the address-bound checksum. Only an OK status whose header matches the context's
 * active mode passes.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidGatewayPasswordException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class VerifyGatewayPasswordStep<CONTEXT extends CommandContext> extends BaseStateHandler<CONTEXT> {

    private void verifyResponse(CommandContext request, byte[] data) {
        final ResponseStatus.Status status = ResponseStatus.parseStatus(data[2]);
        ResponseStatus.checkStatus(status);

        byte[] dataWithChecksum = data;
        if ((int) data[1] == 0x02) {
            if (data[0] == (byte) 0x66) {
                // need to decrypt
                dataWithChecksum = AesUtils.encryptBodyAfterTrailer(data, request.getCount(), request.getName());
                // Advanced only on the encrypted path; a plaintext 0x55 reply leaves the counter
                // unchanged.
                request.increment();
            }
            if (!Checksum.verifyChecksum(request.getAddress(), dataWithChecksum)) {
                throw new InvalidCrcException(HexUtils.toHexString(dataWithChecksum));
            }
            if (status == ResponseStatus.Status.OK
                    && dataWithChecksum[0] == (request.isActive() ? (byte) 0x66 : (byte) 0x55)) {
                return;
            } else if (status == ResponseStatus.Status.INCORRECT_CHECKSUM) {
                // An INCORRECT_CHECKSUM status from the device is reported as a wrong gateway
                // password, whatever the header byte is; other failures fall through to
                // InvalidResponseException.
                throw new InvalidGatewayPasswordException();
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(dataWithChecksum));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> stateMachine, ConnectionEvent event, GattProvider state) {
        final GattCharacteristicHolder holder = (GattCharacteristicHolder) state;
        final BluetoothGattCharacteristic characteristic = holder.getCharacteristic();

        final byte[] data = characteristic.getValue();
        final CONTEXT request = stateMachine.getContext();
        verifyResponse(request, data);

        // Raised only when verifyResponse returned normally; a reply shorter than three bytes
        // throws before that.
        stateMachine.handleEvent(ConnectionEvent.NEXT_STATE, state);
    }
}
