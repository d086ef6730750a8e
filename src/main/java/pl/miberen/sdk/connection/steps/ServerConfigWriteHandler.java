/*
 * Checks the device's reply to a gateway server-configuration write, then closes the connection.
 * handle reports 66 percent progress and reads the characteristic value from the GattProvider,
 * which must be a GattCharacteristicHolder. Validation takes the status from the third byte,
 * requires 0x05 as the second byte, passes frames starting with 0x66 through AesUtils with the
 * request's count and name, and checks the checksum against the address. Any failed check throws,
 * so CLOSE_CONNECTION fires only for a reply that passes.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidInputException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ServerConfigWriteHandler extends BaseStateHandler<ServerConfigRequest2> {
    private OnProgressCallback progressCallback;

    ServerConfigWriteHandler(final OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private void validateResponse(final ServerConfigRequest2 req,
                                  final byte[] resp) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(resp[2]);
        ResponseStatus.checkStatus(status);
        if (resp[1] != 0x05) {
            throw new InvalidResponseException(HexUtils.toHexString(resp));
        }
        // 0x66 marks an encrypted frame, 0x55 a plain one
        byte[] bytes = resp[0] == 0x66 ? AesUtils.encryptBodyAfterTrailer(
                resp, req.getCount(), req.getName()
        ) : resp;
        if (!Checksum.verifyChecksum(req.getAddress(), bytes)) {
            throw new InvalidCrcException(HexUtils.toHexString(bytes));
        }
        // Active requests expect the 0x66 form and inactive ones the 0x55 form, so a plain reply
        // to an active request fails here even with an OK status.
        int valid = req.isActive() ? 0x66 : 0x55;
        if (status != ResponseStatus.Status.OK || bytes[0] != valid) {
            if (status == ResponseStatus.Status.INVALID_PARAMETERS) {
                throw new InvalidInputException("Provided server config parameters are incorrect");
            }
            throw new InvalidResponseException(HexUtils.toHexString(bytes));
        }
    }

    @Override
    public void handle(final StateMachine<ConnectionEvent, ServerConfigRequest2,
            GattProvider> stateMachine,
                            final ConnectionEvent event,
                            final GattProvider args) {
        progressCallback.onProgress(66);
        validateResponse(stateMachine.getContext(),
                ((GattCharacteristicHolder) args).getCharacteristic().getValue());
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, args);
    }
}
