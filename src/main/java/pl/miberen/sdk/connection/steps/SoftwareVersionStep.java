/*
 * Validates a software-version response taken from a GattCharacteristicHolder. The response's
 * version is stored, together with the model when isVersionAtLeast5 is true, in the machine
 * context. NEXT_STATE is raised only after every check passes, so any exception stops the machine
 * from advancing.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.scan.SoftwareVersion;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class SoftwareVersionStep<CONTEXT extends DeviceInfoCommand> extends BaseStateHandler<CONTEXT> {

    private void checkResponse(CONTEXT info, byte[] value) {
        // Reads value[2] before any other check, so a response shorter than three bytes throws
        // ArrayIndexOutOfBoundsException.
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);
        // Only frames whose second byte is 0x08 can succeed. Any other frame skips to the
        // InvalidResponseException at the end.
        if (value[1] == (byte) 0x08) {
            // 0x66 marks an encrypted response
            if (value[0] == (byte) 0x66) {
                // Transforms the body with the current count and name, then advances the counter.
                // This happens even when the context is inactive, in which case the leading-byte
                // check below still rejects the frame.
                value = AesUtils.encryptBodyAfterTrailer(value, info.getCount(), info.getName());
                info.increment();
            }

            if (!Checksum.verifyChecksum(info.getAddress(), value)) {
                throw new InvalidCrcException(HexUtils.toHexString(value));
            }
            // The leading byte must match the context's mode: 0x66 when active, 0x55 otherwise. A
            // valid checksum with the wrong mode still fails.
            byte expected = info.isActive() ? (byte) 0x66 : (byte) 0x55;
            if (status == ResponseStatus.Status.OK && value[0] == expected) {
                // The & 0xFF reads each byte as unsigned, so a 0x85 byte gives 133 rather than
                // -123.
                info.setSoftwareVersion(new SoftwareVersion(value[3] & 0xFF, value[4] & 0xFF));
                if (info.isVersionAtLeast5()) {
                    // Takes bytes 5 to 11. copyOfRange pads with zeros when the response is
                    // shorter than 12 bytes, but it throws when the response has fewer than 5
                    // bytes.
                    info.setModel(HexUtils.bytesToString(Arrays.copyOfRange(value, 5, 12)));
                }
                return;
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> machine, ConnectionEvent state, GattProvider gattProvider) {
        // This cast assumes the provider passed in is a GattCharacteristicHolder, and otherwise
        // throws ClassCastException.
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        checkResponse(machine.getContext(), characteristic.getValue());
        machine.handleEvent(ConnectionEvent.NEXT_STATE, gattProvider);
    }
}
