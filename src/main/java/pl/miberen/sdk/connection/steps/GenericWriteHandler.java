/*
 * Writes a minimal request, a header byte then 0x02, to the data characteristic for any
 * CommandContext subtype. It uses the same header swap, checksum and AesUtils pass as the other
 * write handlers but reports no progress.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class GenericWriteHandler<C extends CommandContext> extends BaseStateHandler<C> {

    @Override
    public void handle(
            StateMachine<ConnectionEvent, C, GattProvider> sm,
            ConnectionEvent event,
            GattProvider gatt) {
        final BluetoothGattCharacteristic writeCharacteristic = getDataCharacteristic(gatt.getGatt());
        final CommandContext context = sm.getContext();
        byte[] message = {
                (byte) 0xaa,
                0x02
        };
        if (context.isActive()) {
            message[0] = (byte) 0xbb;
        }
        message = Checksum.appendChecksum(context.getAddress(), message);
        if (context.isActive()) {
            // The transform uses the count as it stands and then increments it, so each active
            // write advances the count once.
            message = AesUtils.encryptBodyAfterHeader(message, context.getCount(), context.getName());
            context.increment();
        }
        writeCharacteristic.setValue(message);
        gatt.getGatt().writeCharacteristic(writeCharacteristic);
    }
}
