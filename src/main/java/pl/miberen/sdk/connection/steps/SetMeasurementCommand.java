/*
 * Sends the limit from NbIotTransferLimitInfo.getLimit to the config characteristic as a
 * checksummed 16-bit frame. The frame is encrypted after its header, using the info's count and
 * name, when the info is active.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class SetMeasurementCommand extends BaseStateHandler<NbIotTransferLimitInfo> {
    private OnProgressCallback progressCallback;

    SetMeasurementCommand(OnProgressCallback onProgressCallback) {
        this.progressCallback = onProgressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NbIotTransferLimitInfo, GattProvider> machine, ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gattProvider.getGatt());
        NbIotTransferLimitInfo info = machine.getContext();
        int interval = info.getLimit();
        // The limit goes big-endian into two bytes: 1000 (0x03E8) becomes 0x03, 0xE8. Values over
        // 65535 keep only their low 16 bits.
        byte[] payload = {info.isActive() ? (byte) 0xBB : (byte) 0xAA, 0x33, (byte) (interval >> 8), (byte) (interval & 0xFF)};
        byte[] checked = Checksum.appendChecksum(info.getAddress(), payload);

        if (info.isActive()) {
            checked = AesUtils.encryptBodyAfterHeader(checked, info.getCount(), info.getName());
            // The counter moves on only for encrypted frames, after it has been used, so device
            // and context stay in step.
            info.increment();
        }

        characteristic.setValue(checked);
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
