/*
 * Writes one command to the config characteristic that carries the context's page count. The count
 * is sent as two big-endian bytes after a header byte and command byte 0x30, with a checksum
 * appended. As with the other commands, an active context encrypts everything after the header and
 * then advances its counter.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class DeviceSettingCommand extends BaseStateHandler<PagedContext> {

    private OnProgressCallback progressCallback;

    DeviceSettingCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, PagedContext, GattProvider> machine, ConnectionEvent event, GattProvider target) {
        progressCallback.onProgress(33);
        BluetoothGatt gatt = target.getGatt();
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt);

        final PagedContext context = machine.getContext();
        final int fields = context.getPageCount();
        // Only the low 16 bits of the page count are sent; for example, 300 becomes 01 2C.
        byte[] body = Checksum.appendChecksum(
                context.getAddress(),
                new byte[]{context.isActive() ? (byte) 0xBB : (byte) 0xAA,
                        (byte) 0x30, (byte) (fields >> 8), (byte) (fields & 0xff)});
        if (context.isActive()) {
            body = AesUtils.encryptBodyAfterHeader(body, context.getCount(), context.getName());
            context.increment();
        }
        characteristic.setValue(body);
        gatt.writeCharacteristic(characteristic);
    }
}
