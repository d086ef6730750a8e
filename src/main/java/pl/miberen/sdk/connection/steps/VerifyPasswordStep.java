/*
 * Checks the device's reply to a password check and, if it is accepted, fires CLOSE_CONNECTION; a
 * rejected reply throws out of handle before the event.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class VerifyPasswordStep extends BaseStateHandler<PulseCountConversionState> {

    private OnProgressCallback progressCallback;

    VerifyPasswordStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * There is no AES or checksum step: the reply must carry header 0x55 and second byte 2. OK
     * returns, and INVALID_PASSWORD throws InvalidPinException. Any other frame that checkStatus
     * lets through ends in InvalidResponseException, including an OK status with a wrong header.
     */
    private void checkPasswordResponse(byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);

        if (value[0] == 0x55 && value[1] == 2) {
            if (status == ResponseStatus.Status.OK) {
                return;
            } else if (status == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, PulseCountConversionState, GattProvider> stateMachine, ConnectionEvent event, GattProvider context) {
        progressCallback.onProgress(66);
        checkPasswordResponse(((GattCharacteristicHolder) context).getCharacteristic().getValue());
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }

}
