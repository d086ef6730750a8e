/*
 * Writes the UUID configuration request for the UuidConfigCommandData context. handle reports 33%
 * progress and builds a four-byte header of marker, command 0x2E and the context's int value split
 * into two big-endian bytes, then appends the address-keyed checksum. For an active session it
 * encrypts the part after the header and advances the counter before writing to the config
 * characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class UuidRequestStep extends BaseStateHandler<UuidConfigCommandData> {

    private OnProgressCallback progressCallback;

    UuidRequestStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(
            StateMachine<ConnectionEvent, UuidConfigCommandData, GattProvider> stateMachine,
            ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gattProvider.getGatt());
        UuidConfigCommandData task = stateMachine.getContext();
        // getIntValue supplies the offset, and values over 0xFFFF lose their upper bits; 65537,
        // for example, is sent as 0x00 0x01.
        int offset = task.getIntValue();
        byte[] register_code;
        if (task.isActive()) {
            register_code = new byte[]{(byte) 0xBB, (byte) 0x2E, (byte) (offset >> 8), (byte) (offset & 0xff)};
        } else {
            register_code = new byte[]{(byte) 0xAA, (byte) 0x2E, (byte) (offset >> 8), (byte) (offset & 0xff)};
        }
        byte[] result = Checksum.appendChecksum(task.getAddress(), register_code);
        // Encryption uses the count before the increment, so the response step sees the advanced
        // count.
        if (task.isActive()) {
            result = AesUtils.encryptBodyAfterHeader(result, task.getCount(), task.getName());
            task.increment();
        }
        characteristic.setValue(result);
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
