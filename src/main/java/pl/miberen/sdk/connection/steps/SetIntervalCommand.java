/*
 * Sends the interval from ApnSettings.getIndex to the config characteristic as a checksummed
 * 16-bit frame. The frame is encrypted after its header when the settings are active.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class SetIntervalCommand extends BaseStateHandler<ApnSettings> {
    private OnProgressCallback progressCallback;

    SetIntervalCommand(OnProgressCallback onProgressCallback) {
        this.progressCallback = onProgressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ApnSettings, GattProvider> machine, ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gattProvider.getGatt());
        ApnSettings settings = machine.getContext();
        int interval = settings.getIndex();
        // The interval is sent big-endian in two bytes: 300 (0x012C) becomes 0x01, 0x2C. Bits
        // above 16 are lost, so 70000 (0x11170) is sent as 0x11, 0x70.
        byte[] payload = {settings.isActive() ? (byte) 0xBB : (byte) 0xAA, 0x1E, (byte) (interval >> 8), (byte) (interval & 0xFF)};
        byte[] checked = Checksum.appendChecksum(settings.getAddress(), payload);

        if (settings.isActive()) {
            checked = AesUtils.encryptBodyAfterHeader(checked, settings.getCount(), settings.getName());
            // Advanced only after the counter has been used for this frame, so the next active
            // frame uses the next value. Inactive frames leave it unchanged.
            settings.increment();
        }

        characteristic.setValue(checked);
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
