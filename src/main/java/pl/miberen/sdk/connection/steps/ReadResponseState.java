/*
 * Validates a data reply read from the device, stores the decoded measurement map on the context,
 * then moves on with NEXT_STATE. Whether the context supports statistics picks both the expected
 * marker at index 1 (0x36 or 0x14) and the decoder (fromSecondBytes or fromFirstBytes). Encrypted
 * replies are decrypted with the context's count and name, and the count is then incremented.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;

class ReadResponseState<CONTEXT extends GatewayDeviceContext> extends BaseStateHandler<CONTEXT> {
    private void checkResponse(final byte[] value, final CONTEXT context) {
        // Index 2 is read first, so a value shorter than three bytes throws
        // ArrayIndexOutOfBoundsException.
        final ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);

        final int expectedMarker = context.supportsStatistics() ? 0x36 : 0x14;
        if (value[1] != expectedMarker) {
            // A wrong marker is reported as InvalidCrcException, the same type used for a checksum
            // failure.
            throw new InvalidCrcException(HexUtils.toHexString(value));
        }

        final byte[] decryptedData;
        if (value[0] == (byte) 0x66) {
            // encrypted response - decrypt it first
            decryptedData = AesUtils.encryptBodyAfterTrailer(value, context.getCount(), context.getName());
            // Incremented only for encrypted replies; plain replies leave the count unchanged.
            context.increment();
        } else {
            decryptedData = value;
        }

        if (!Checksum.verifyChecksum(context.getAddress(), decryptedData)) {
            throw new InvalidCrcException(HexUtils.toHexString(decryptedData));
        }

        // first byte is 0x66 for encrypted frames and 0x55 for plain ones
        final int expectedActiveMarker = context.isActive() ? 0x66 : 0x55;
        if (status == ResponseStatus.Status.OK && decryptedData[0] == expectedActiveMarker) {
            // The only success path: setInfo runs only for an OK status with the expected lead
            // byte.
            context.setInfo(context.supportsStatistics()
                    ? MeasurementTypeMap.fromSecondBytes(decryptedData)
                    : MeasurementTypeMap.fromFirstBytes(decryptedData));
        } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
            throw new InvalidPinException();
        } else {
            throw new InvalidCrcException(HexUtils.toHexString(decryptedData));
        }
    }

    @Override
    public void handle(
            final StateMachine<ConnectionEvent, CONTEXT, GattProvider> machine,
            final ConnectionEvent event,
            final GattProvider provider) {
        final BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) provider).getCharacteristic();
        checkResponse(characteristic.getValue(), machine.getContext());
        // No progress is reported here; this step only validates, stores and advances.
        machine.handleEvent(ConnectionEvent.NEXT_STATE, provider);
    }
}
