/*
 * Validates the reply to a UUID configuration request and records which UUID mode the device
 * reports. handle reports 66% progress and reads the value from the characteristic the provider
 * holds. readUuidResponse checks status, command byte 0x2E, checksum and first byte, and
 * parseUuidConfig turns byte 3 into a UUIDConfiguration. That value is stored on the context
 * before CLOSE_CONNECTION is fired, and any failed check throws first, leaving the context
 * unchanged.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.connection.steps.ResponseStatus.Status;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.UUIDConfiguration;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class UuidResponseStep extends BaseStateHandler<UuidConfigCommandData> {

    private OnProgressCallback progressCallback;

    UuidResponseStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Only a byte 3 equal to 1 means IMEI_AS_UUID; 0 or any other value yields CUSTOM_UUID.
     */
    private UUIDConfiguration parseUuidConfig(byte[] response) {
        ByteBuffer frame = MeasurementCodec.wrapBuffer(response, ByteOrder.BIG_ENDIAN);
        return frame.get(3) == 1 ? UUIDConfiguration.IMEI_AS_UUID : UUIDConfiguration.CUSTOM_UUID;
    }

    /**
     * Byte 2 of the frame as received is the status, and byte 1 must be 0x2E. A frame starting
     * with 0x66 goes through AesUtils.encryptBodyAfterTrailer with the current count and name
     * before checksum verification. Byte 3 is then parsed from that transformed frame.
     */
    private UUIDConfiguration readUuidResponse(UuidConfigCommandData context, byte[] response) {

        Status status = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(status);

        if (response[1] != 0x2E) {
            throw new InvalidResponseException(HexUtils.toHexString(response));
        }
        if (response[0] == 0x66) {
            response = AesUtils.encryptBodyAfterTrailer(response, context.getCount(), context.getName());
        }
        if (!Checksum.verifyChecksum(context.getAddress(), response)) {
            throw new InvalidCrcException(HexUtils.toHexString(response));
        }
        // Acceptance needs status OK and a first byte of 0x66 for an active context or 0x55
        // otherwise. INVALID_PASSWORD becomes InvalidPinException, and any other outcome becomes
        // InvalidResponseException.
        byte encryptedByte = (byte) (!context.isActive() ? 0x55 : 0x66);
        if (status == Status.OK && response[0] == encryptedByte) {
            return parseUuidConfig(response);
        }

        if (status == Status.INVALID_PASSWORD) {
            throw new InvalidPinException();
        }
        throw new InvalidResponseException(HexUtils.toHexString(response));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, UuidConfigCommandData, GattProvider> stateMachine,
                       ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        byte[] response = characteristic.getValue();
        UuidConfigCommandData context = stateMachine.getContext();
        UUIDConfiguration uuidConfiguration = readUuidResponse(context, response);
        context.setUuidConfiguration(uuidConfiguration);
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }
}
