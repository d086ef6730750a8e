/*
 * Checks the reply to a password request and closes the connection once the password is accepted.
 * handle reports 66 percent progress, reads the characteristic value from the event data and
 * raises CLOSE_CONNECTION only if checkPasswordResponse returns. Unlike the other reply checks,
 * this one does no decoding or checksum test.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class PasswordCheckStep extends BaseStateHandler<NamedIntValue> {
    private OnProgressCallback progressCallback;

    /**
     * After checkStatus runs on byte 2, only byte 0 equal to 85 and byte 1 equal to 3 with status
     * OK is accepted. The same header with INVALID_PASSWORD throws InvalidPinException, and
     * anything else, including a wrong header, throws InvalidResponseException.
     */
    private void checkPasswordResponse(byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);
        if (value[0] == 85 && value[1] == 3) {
            if (status == ResponseStatus.Status.OK) {
                return;
            } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    PasswordCheckStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NamedIntValue, GattProvider> stateMachine, ConnectionEvent event, GattProvider eventData) {
        progressCallback.onProgress(66);
        GattCharacteristicHolder data = (GattCharacteristicHolder) eventData;
        BluetoothGattCharacteristic characteristic = data.getCharacteristic();
        checkPasswordResponse(characteristic.getValue());
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, eventData);
    }
}
