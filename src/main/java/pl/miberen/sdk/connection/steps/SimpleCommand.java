/*
 * Writes a two-byte command, a header byte and 0x0B, plus the address checksum. Unlike the other
 * commands it goes to the data characteristic rather than the config one, and as with them an
 * active context encrypts the body and advances its counter.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class SimpleCommand extends BaseStateHandler<GatewayContext> {

    private OnProgressCallback progressCallback;

    SimpleCommand(OnProgressCallback progressCallback
    ) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, GatewayContext, GattProvider> machine,
                       ConnectionEvent event, GattProvider target) {
        progressCallback.onProgress(33);
        BluetoothGatt gatt = target.getGatt();
        BluetoothGattCharacteristic dataStorage = getDataCharacteristic(gatt);
        GatewayContext context = machine.getContext();
        // The body carries no parameters, so only the header byte varies, depending on isActive().
        byte[] body = Checksum.appendChecksum(
                context.getAddress(),
                new byte[]{context.isActive() ? (byte) 0xBB : (byte) 0xAA, (byte) 0x0B});
        if (context.isActive()) {
            body = AesUtils.encryptBodyAfterHeader(body, context.getCount(), context.getName());
            context.increment();
        }
        dataStorage.setValue(body);
        gatt.writeCharacteristic(dataStorage);
    }
}
