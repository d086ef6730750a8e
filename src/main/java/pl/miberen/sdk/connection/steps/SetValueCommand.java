/*
 * Writes the ThresholdConfig context's getCount4 value to the config characteristic, framed as
 * header, opcode 38 (0x26) and two big-endian bytes. It adds a checksum based on the device
 * address and, when encryption is active, encrypts the body. Progress 60 is reported first.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class SetValueCommand extends BaseStateHandler<ThresholdConfig> {
    private OnProgressCallback progressCallback;

    SetValueCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ThresholdConfig, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(60);
        BluetoothGatt gatt = gattProvider.getGatt();
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt);
        ThresholdConfig contextData = machine.getContext();
        // getCount4 supplies the value sent, while getCount below supplies the encryption counter
        // through a different getter.
        int count = contextData.getCount4();
        int leastSignificantByte = count & 0xFF;
        // The shift is not masked, but the byte cast keeps bits 8 to 15, so 0x0102 sends 0x01 then
        // 0x02.
        int mostSignificantByte = count >> 8;
        // 0xBB marks a frame whose body gets encrypted below, 0xAA a plain one
        byte header = contextData.isActive() ? (byte) 0xBB : (byte) 0xAA;
        byte opCode = 38;
        byte[] request = new byte[]{header, opCode, (byte) mostSignificantByte, (byte) leastSignificantByte};
        request = Checksum.appendChecksum(contextData.getAddress(), request);
        if (contextData.isActive()) {
            request = AesUtils.encryptBodyAfterHeader(request, contextData.getCount(), contextData.getName());
            contextData.increment();
        }
        characteristic.setValue(request);
        gatt.writeCharacteristic(characteristic);
    }
}
