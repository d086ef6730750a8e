/*
 * Encodes the IndexedValueInfo value as a four-byte command (framing byte, fixed 31, high byte,
 * low byte) and appends a checksum keyed on the device address. For an active request it encrypts
 * after the header and advances the counter by the encrypted block count, then writes the command
 * to the config characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class TurnoffTimeWriter extends BaseStateHandler<IndexedValueInfo> {

    private OnProgressCallback progressCallback;

    TurnoffTimeWriter(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, IndexedValueInfo, GattProvider> machine, ConnectionEvent event, GattProvider callback) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(callback.getGatt());
        IndexedValueInfo request = machine.getContext();
        int newIntervalValue = request.getValue();
        // High byte first: a value of 600 (0x0258) sends 0x02 then 0x58, and bits above the low 16
        // are lost.
        byte actualTime = (byte) (newIntervalValue >> 8);
        byte decimalSeconds = (byte) (newIntervalValue & 0x00FF);
        byte[] cmd = new byte[] {
                request.isActive() ? (byte) 0xbb : (byte) 0xaa,
                31,
                actualTime,
                decimalSeconds};
        cmd = Checksum.appendChecksum(request.getAddress(), cmd);
        if (request.isActive()) {
            cmd = AesUtils.encryptBodyAfterHeader(cmd, request.getCount(), request.getName());
            request.add(AesUtils.payloadBlockCount(cmd));
        }
        characteristic.setValue(cmd);
        callback.getGatt().writeCharacteristic(characteristic);
    }
}
