/*
 * Reads the device's reply from the command characteristic, turns it into an unsigned 16-bit value
 * and stores it as the current value of the IntPairValue context. The handler reports 66% progress
 * and parses the reply. Only after a successful parse does it raise CLOSE_CONNECTION on the
 * machine. Encrypted replies are passed through AesUtils with the session counter and name before
 * the checksum is checked. Status and format problems are turned into specific exceptions.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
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

class ResponseReader extends BaseStateHandler<IntPairValue> {
    private OnProgressCallback onProgressCallback;

    ResponseReader(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    /**
     * The status in byte 2 is parsed and checked first, so ResponseStatus.checkStatus can throw
     * before the frame type is looked at.
     */
    private int parseResponse(IntPairValue command, byte[] response) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(status);
        // byte 1 holds the command code 0x38; byte 0 is 0x66 for an encrypted and 0x55 for a plain response
        if (response[1] == 0x38) {

            // A 0x66 frame is processed by AesUtils with the context counter and name before the
            // checksum check. A 0x55 frame is checked as it arrived.
            if (response[0] == 0x66) {
                response = AesUtils.encryptBodyAfterTrailer(response, command.getCount(), command.getName());
            }

            // The checksum is keyed by the device address. A mismatch throws InvalidCrcException
            // carrying the frame in hex.
            if (!Checksum.verifyChecksum(command.getAddress(), response)) {
                throw new InvalidCrcException(HexUtils.toHexString(response));
            }

            // A value is accepted only with OK status and a frame type that matches the session:
            // 0x66 when active, 0x55 when not. An encrypted reply in a plain session falls through
            // to InvalidResponseException.
            int expectedResponseType = command.isActive() ? 0x66 : 0x55;
            if (status == ResponseStatus.Status.OK && response[0] == expectedResponseType) {
                // getChar(3) reads bytes 3 and 4 big-endian as an unsigned value, so 0x01, 0x2C
                // gives 300 and the result is always between 0 and 65535.
                return MeasurementCodec.wrapBuffer(response, ByteOrder.BIG_ENDIAN).getChar(3);
            } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        // Any other command code, or a valid frame with a status other than OK or
        // INVALID_PASSWORD, ends here with the frame in hex.
        throw new InvalidResponseException(HexUtils.toHexString(response));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, IntPairValue, GattProvider> machine, ConnectionEvent event, GattProvider context) {
        onProgressCallback.onProgress(66);
        BluetoothGatt gatt = context.getGatt();
        BluetoothGattCharacteristic commandCharacteristic = getCommandCharacteristic(gatt);
        IntPairValue value = machine.getContext();
        value.setCurrent(parseResponse(value, commandCharacteristic.getValue()));
        // Runs only if parsing succeeded. An exception from parseResponse leaves the handler
        // before the machine is moved on.
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }
}
