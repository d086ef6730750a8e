/*
 * Checks the device's reply to a manufacturer key request and, when the reply is accepted, emits
 * CLOSE_CONNECTION to the state machine. handle reports 66 percent progress, reads the value of
 * the characteristic carried by the provider and passes it to verifyResponse. verifyResponse
 * throws one of three exceptions for a rejected reply, so the close event is only sent after
 * verification succeeds.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidManufacturerKeyException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

/**
 * Verifies the device response to the manufacturer key request and closes the connection.
 */
class ManufacturerKeyCheckStep extends BaseStateHandler<BoundedRange> {

    private OnProgressCallback progressCallback;

    ManufacturerKeyCheckStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * The checks run in order: header bytes 0x55 and 0x0D, then the checksum computed with the
     * given address, then the status in byte 2. A bad header or checksum is reported before the
     * status is looked at. An INVALID_PASSWORD status becomes InvalidManufacturerKeyException, and
     * any other status that is not OK becomes InvalidResponseException.
     */
    private void verifyResponse(String key, byte[] response) {
        if (response[0] != (byte) 0x55 || response[1] != (byte) 0x0D) {
            throw new InvalidResponseException(
                HexUtils.toHexString(response));
        }

        if (!Checksum.verifyChecksum(key, response)) {
            throw new InvalidCrcException(HexUtils.toHexString(response));
        }

        final ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
        if (status != ResponseStatus.Status.OK) {
            if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidManufacturerKeyException();
            }
            throw new InvalidResponseException(
                HexUtils.toHexString(response));
        }
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, BoundedRange, GattProvider> machine, ConnectionEvent state, GattProvider provider) {
        progressCallback.onProgress(66);

        // The provider must be a GattCharacteristicHolder. Any other provider causes a
        // ClassCastException here.
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) provider).getCharacteristic();
        verifyResponse(machine.getContext().getAddress(), characteristic.getValue());
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, provider);
    }
}
