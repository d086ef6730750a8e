/*
 * Reads the device's reply from the config characteristic, validates it, and stores the decoded
 * integer as the context's chunk index, then raises CLOSE_CONNECTION. parseResponse either returns
 * a value or throws, so CLOSE_CONNECTION is raised only after a valid reply.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteOrder;

import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

import static pl.miberen.sdk.connection.steps.ConnectionEvent.CLOSE_CONNECTION;

class PinVerificationOperation extends BaseStateHandler<ChunkedRequest> {

    private OnProgressCallback progressCallback;

    PinVerificationOperation(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * A reply shorter than 3 bytes fails at response[2] with an index exception. Only command byte
     * 0x21 is parsed. A reply with a good checksum but neither an OK status with the expected
     * first byte nor INVALID_PASSWORD falls through to InvalidResponseException.
     */
    private Integer parseResponse(ChunkedRequest context, byte[] response) {
        ResponseStatus.Status statusCode = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(statusCode);
        if (response[1] == 0x21) {
            // 0x66 marks an encrypted response
            if (response[0] == 0x66) {
                // The body is transformed with the context's count and name before the checksum is
                // checked, so the checksum covers the decoded bytes.
                response = AesUtils.encryptBodyAfterTrailer(response, context.getCount(), context.getName());
            }
            if (Checksum.verifyChecksum(context.getAddress(), response)) {
                // The expected first byte follows the context mode: 0x66 when active and 0x55
                // otherwise, so a reply that does not match the mode is rejected.
                int firstByte = context.isActive() ? 0x66 : 0x55;
                if (statusCode == ResponseStatus.Status.OK && response[0] == firstByte) {
                    // The value is a big-endian int at bytes 3 to 6, so bytes 00 00 01 2C give
                    // 300.
                    return MeasurementCodec.wrapBuffer(response, ByteOrder.BIG_ENDIAN).getInt(3);
                }
                if (statusCode == ResponseStatus.Status.INVALID_PASSWORD) {
                    throw new InvalidPinException();
                }
            } else throw new InvalidCrcException(HexUtils.toHexString(response));
        }
        throw new InvalidResponseException(HexUtils.toHexString(response));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ChunkedRequest, GattProvider> stateMachine, ConnectionEvent event, GattProvider provider) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());
        stateMachine.getContext().setChunkIndex(parseResponse(stateMachine.getContext(), characteristic.getValue()));
        stateMachine.handleEvent(CLOSE_CONNECTION, provider);
    }
}
