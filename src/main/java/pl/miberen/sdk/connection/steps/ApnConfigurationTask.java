/*
 * Checks the device's reply to an APN read, stores the parsed APN configuration on the shared
 * context, then closes the connection. handle reads the config characteristic. parseApnResponse
 * checks the status byte, the 0x1e command byte and the checksum. Frames that lead with 'f' are
 * first run through AesUtils with the context's count and name. Any failed check throws before
 * CLOSE_CONNECTION is sent.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.ApnConfiguration;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ApnConfigurationTask extends BaseStateHandler<ApnSettings> {

    private OnProgressCallback progressCallback;

    ApnConfigurationTask(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private ApnConfiguration parseApnConfiguration(byte[] value) {
        // The APN field sits between the three header bytes (lead, command, status) and the last
        // two bytes; a 37-byte frame gives indexes 3 to 34, which is 32 bytes.
        byte[] apn = Arrays.copyOfRange(value, 3, value.length - 2);
        // Only an all-zero 32-byte field counts as the default APN; a field of any other length
        // never equals this array, so it is decoded as text.
        boolean isDefault = Arrays.equals(apn, new byte[32]);
        return new ApnConfiguration(isDefault,
                isDefault ? null : MeasurementCodec.bytesToString(apn));
    }

    private ApnConfiguration parseApnResponse(ApnSettings password, byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);
        if (value[1] != 0x1e) {
            throw new InvalidResponseException(HexUtils.toHexString(value));
        }
        if (value[0] == 'f') {
            value = AesUtils.encryptBodyAfterTrailer(value, password.getCount(), password.getName());
        }
        if (!Checksum.verifyChecksum(password.getAddress(), value)) {
            throw new InvalidCrcException(HexUtils.toHexString(value));
        }
        // The lead byte must match the context's mode: 'f' when active and 'U' otherwise. A
        // mismatch with OK status ends in InvalidResponseException.
        char valueToCheck = password.isActive() ? 'f' : 'U';
        if (status == ResponseStatus.Status.OK && value[0] == valueToCheck) {
            return parseApnConfiguration(value);
        } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
            throw new InvalidPinException();
        } else {
            throw new InvalidResponseException(HexUtils.toHexString(value));
        }
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ApnSettings, GattProvider> stateMachine,
                       ConnectionEvent event,
                       GattProvider context) {
        // 200 / 3 in integer division reports 66.
        progressCallback.onProgress(100 * 2 / 3);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(context.getGatt());
        stateMachine.getContext().setApnConfiguration(parseApnResponse(stateMachine.getContext(), characteristic.getValue()));
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }
}
