/*
 * Checks the device's reply to a network configuration command and closes the connection once the
 * reply passes. handle reports 66% progress and reads the characteristic value through the
 * provider. It then validates that value against the NetworkConfigTask context, whose count and
 * name decrypt encrypted frames and whose address feeds the checksum. Any failed check throws, so
 * CLOSE_CONNECTION is raised only after a valid reply.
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
import pl.miberen.sdk.exceptions.InvalidResponseException;

class NetworkConfigResponseState extends BaseStateHandler<NetworkConfigTask> {
    private OnProgressCallback progressCallback;

    NetworkConfigResponseState(final OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private void checkResponse(final NetworkConfigTask context, final byte[] inputValue) {
        final ResponseStatus.Status status = ResponseStatus.parseStatus(inputValue[2]);
        ResponseStatus.checkStatus(status);

        // This reply must carry 4 at index 1. The status byte at index 2 is already parsed, so a
        // value under three bytes fails earlier with ArrayIndexOutOfBoundsException.
        if (inputValue[1] != 4) {
            throw new InvalidResponseException(HexUtils.toHexString(inputValue));
        }

        final byte[] decryptedData;

        if (inputValue[0] == (byte) 0x66) {
            // encrypted response - decrypt it first
            decryptedData = AesUtils.encryptBodyAfterTrailer(inputValue, context.getCount(), context.getName());
        } else {
            decryptedData = inputValue;
        }

        if (!Checksum.verifyChecksum(context.getAddress(), decryptedData)) {
            throw new InvalidCrcException(HexUtils.toHexString(decryptedData));
        }

        // Active contexts expect 0x66 as the lead byte of the checked frame; inactive ones expect
        // 0x55.
        final int expectedFirstByte = context.isActive() ? 0x66 : 0x55;
        if (status == ResponseStatus.Status.OK && decryptedData[0] == expectedFirstByte) {
            // all good
        } else if (status == ResponseStatus.Status.INVALID_PARAMETERS) {
            // Only INVALID_PARAMETERS maps to InvalidInputException here. Any other non-OK status,
            // or OK with the wrong lead byte, becomes an InvalidResponseException carrying the
            // frame in hex.
            throw new InvalidInputException("Provided network config parameters are incorrect");
        } else {
            throw new InvalidResponseException(HexUtils.toHexString(decryptedData));
        }
    }

    @Override
    public void handle(
            final StateMachine<ConnectionEvent, NetworkConfigTask, GattProvider> machine,
            final ConnectionEvent event,
            final GattProvider provider
    ) {
        progressCallback.onProgress(66);
        final BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) provider).getCharacteristic();
        checkResponse(machine.getContext(), characteristic.getValue());
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, provider);
    }
}
