/*
 * Builds the frame for a text-keyed command and writes it to the data characteristic. The frame is
 * the header followed by key bytes derived from the command text, then a checksum over the device
 * address and that body. When the command is active, the body after the header is encrypted with
 * the command's count and name.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class SecureWriteCommand extends BaseStateHandler<TextCommand> {
    private OnProgressCallback progressCallback;

    SecureWriteCommand(OnProgressCallback onProgressCallback) {
        this.progressCallback = onProgressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, TextCommand, GattProvider> machine, ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getDataCharacteristic(gattProvider.getGatt());
        TextCommand command = machine.getContext();
        byte[] headerBase = {command.isActive() ? (byte) 0xBB : (byte) 0xAA, 0x07};

        byte[] keyBytes = AesUtils.keyFromString(command.getText());
        // The checksum is computed on the plaintext, so it must come before encryption. Reversing
        // the order would change what the device verifies.
        byte[] checked = Checksum.appendChecksum(command.getAddress(), ByteUtils.concat(headerBase, keyBytes));

        if (command.isActive()) {
            checked = AesUtils.encryptBodyAfterHeader(checked, command.getCount(), command.getName());
            // Here the count is set to the block count of the encrypted payload, whereas the
            // interval and measurement commands call increment().
            int blocks = AesUtils.payloadBlockCount(checked);
            command.setCount(blocks);
        }

        characteristic.setValue(checked);
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
