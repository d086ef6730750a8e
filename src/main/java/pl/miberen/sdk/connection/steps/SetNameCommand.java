/*
 * Validates the context's name, then writes a frame to the config characteristic: header, 0x03,
 * the context number as two bytes, and the name bytes. It adds a checksum based on the device
 * address and, when encryption is active, encrypts the body with the context counter and name. An
 * invalid name throws InvalidNameException before anything is written.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidNameException;

class SetNameCommand extends BaseStateHandler<NamedIntValue> {
    private OnProgressCallback progressCallback;

    SetNameCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private boolean isInvalidName(String name) {
        // A name is rejected when it is empty or when HexUtils turns it into more than 12 bytes. A
        // null name throws NullPointerException from isEmpty.
        return name.isEmpty() || HexUtils.stringToBytes(name).length > 12;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NamedIntValue, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        // Progress is reported before validation, so 33 is sent even for a rejected name.
        progressCallback.onProgress(33);
        BluetoothGatt gatt = gattProvider.getGatt();
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt);
        NamedIntValue contextData = machine.getContext();
        String name = contextData.getName2();
        if (isInvalidName(name))
            throw new InvalidNameException();
        int value = contextData.getNumber();
        byte[] bytes = HexUtils.stringToBytes(name);
        int mostSignificantByte = value >> 8;
        int leastSignificantByte = value & 0xFF;
        // 0xBB marks a frame whose body gets encrypted below, 0xAA a plain one
        byte header = contextData.isActive() ? (byte) 0xBB : (byte) 0xAA;
        byte[] s = new byte[]{header, 0x03, (byte) mostSignificantByte, (byte) leastSignificantByte};
        // The checksum spans the header, the value and the name bytes together.
        s = Checksum.appendChecksum(contextData.getAddress(), ByteUtils.concat(s, bytes));
        if (contextData.isActive()) {
            // Encryption takes getName(), not the getName2() value sent in the frame.
            s = AesUtils.encryptBodyAfterHeader(s, contextData.getCount(), contextData.getName());
            contextData.increment();
        }
        characteristic.setValue(s);
        gatt.writeCharacteristic(characteristic);
    }
}
