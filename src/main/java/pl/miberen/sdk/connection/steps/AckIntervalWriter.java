/*
 * Encodes the CellularDevice's 16-bit code as a four-byte command (framing byte, fixed 57, high
 * byte, low byte) and appends a checksum keyed on the device address. For an active device it then
 * encrypts everything after the header and bumps the device counter, and finally writes the
 * command to the config characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class AckIntervalWriter extends BaseStateHandler<CellularDevice> {

    private OnProgressCallback progressCallback;

    AckIntervalWriter(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, CellularDevice, GattProvider> machine, ConnectionEvent event, GattProvider callback) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(callback.getGatt());
        CellularDevice request = machine.getContext();
        int newIntervalValue = request.getCode();
        // High byte first: a code of 300 (0x012C) sends 0x01 then 0x2C, and bits above the low 16
        // are dropped.
        byte actualSeconds = (byte) (newIntervalValue >> 8);
        byte decimalSeconds = (byte) (newIntervalValue & 0x00FF);
        byte[] cmd = new byte[]{
                request.isActive() ? (byte) 0xbb : (byte) 0xaa,
                57,
                actualSeconds,
                decimalSeconds};
        cmd = Checksum.appendChecksum(request.getAddress(), cmd);
        if (request.isActive()) {
            cmd = AesUtils.encryptBodyAfterHeader(cmd, request.getCount(), request.getName());
            // The counter advances only after encrypting, so this message uses the current count.
            request.increment();
        }
        characteristic.setValue(cmd);
        callback.getGatt().writeCharacteristic(characteristic);
    }
}
