/*
 * Sends a two-byte request, 0xBB or 0xAA followed by 0x09, after reporting 33% progress. A
 * checksum keyed by the device address is appended to the request. When the context is active the
 * frame is encrypted after its header with the current counter, and the counter is then
 * incremented. The frame goes to the data characteristic, not the command characteristic that
 * ApnConfigurationWriter and TransferLimitWriter use.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class ProgressRequestWriter extends BaseStateHandler<ServerConfigRequest2> {
    private OnProgressCallback onProgressCallback;

    ProgressRequestWriter(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ServerConfigRequest2, GattProvider> machine, ConnectionEvent event, GattProvider context) {
        onProgressCallback.onProgress(33);
        BluetoothGatt gatt = context.getGatt();
        BluetoothGattCharacteristic commandCharacteristic = getDataCharacteristic(gatt);

        ServerConfigRequest2 req = machine.getContext();
        byte[] requestHeader = new byte[]{
                (byte) (req.isActive() ? 0xBB : 0xAA),
                (byte) 0x09
        };
        // The checksum covers the plain two-byte header and is added before encryption.
        byte[] message = Checksum.appendChecksum(req.getAddress(), requestHeader);

        if (req.isActive()) {
            message = AesUtils.encryptBodyAfterHeader(message, req.getCount(), req.getName());
            req.increment();
        }

        commandCharacteristic.setValue(message);
        gatt.writeCharacteristic(commandCharacteristic);
    }
}
