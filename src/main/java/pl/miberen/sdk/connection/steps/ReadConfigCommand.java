/*
 * Writes a two-byte read-config request with opcode 0x08 to the data characteristic for a
 * NetworkConfigTask context. It adds a checksum based on the device address and, when encryption
 * is active, encrypts the body with the context counter and name.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ReadConfigCommand extends BaseStateHandler<NetworkConfigTask> {
    private OnProgressCallback progressCallback;

    ReadConfigCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NetworkConfigTask, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        // Progress 33 is reported before the write, even if a later line throws.
        progressCallback.onProgress(33);
        BluetoothGatt gatt = gattProvider.getGatt();
        // Uses the data characteristic, not the config characteristic that most command writers
        // here use.
        BluetoothGattCharacteristic characteristic = getDataCharacteristic(gatt);
        NetworkConfigTask contextData = machine.getContext();
        // 0xBB marks a frame whose body gets encrypted below, 0xAA a plain one
        byte header = contextData.isActive() ? (byte) 0xBB : (byte) 0xAA;
        byte opCode = 0x08;
        byte[] request = new byte[]{header, opCode};
        request = Checksum.appendChecksum(contextData.getAddress(), request);
        if (contextData.isActive()) {
            request = AesUtils.encryptBodyAfterHeader(request, contextData.getCount(), contextData.getName());
            // The counter moves on only once a frame has been encrypted, which keeps it in step
            // with the encrypted writes.
            contextData.increment();
        }
        characteristic.setValue(request);
        gatt.writeCharacteristic(characteristic);
    }
}
