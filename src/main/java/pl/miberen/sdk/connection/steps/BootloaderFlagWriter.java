/*
 * Sets a device flag: validates the context's string value, decodes it from hex, prefixes 0xAA
 * 0x06, appends a checksum computed with the context address and writes the packet to the config
 * characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.IpAddressUtil;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidInputException;

class BootloaderFlagWriter extends BaseStateHandler<StringParamCommand> {
    private OnProgressCallback onProgressCallback;

    BootloaderFlagWriter(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, StringParamCommand, GattProvider> stateMachine, ConnectionEvent connectionEvent, GattProvider provider) {
        // Progress 33 is reported before validation, so it is sent even when the flag is rejected.
        onProgressCallback.onProgress(33);
        final BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());
        String newFlag = stateMachine.getContext().getValue();
        // On failure InvalidInputException leaves handle before anything is written to the device.
        if (!IpAddressUtil.isValid(newFlag)) {
            throw new InvalidInputException("Provided bootloader flag is incorrect. Make sure it has valid format (hex string, 8 characters).");
        }
        byte[] flag = HexUtils.stringToBytes(newFlag);
        // An 8-character hex flag, as the error text asks for, decodes to 4 bytes, giving a 6-byte
        // packet before the checksum is appended.
        byte[] value = ByteUtils.concat(new byte[]{(byte) 0xAA, (byte) 0x06}, flag);
        final byte[] valueWithCrc = Checksum.appendChecksum(stateMachine.getContext().getAddress(), value);
        characteristic.setValue(valueWithCrc);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
