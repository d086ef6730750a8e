/*
 * Builds a two-byte command with the value 11, appends a checksum derived from the context's
 * address, and writes it to the data characteristic. When the context reports encryption as
 * active, the body after the header is encrypted with the context's count and name before it is
 * written.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

/**
 * Writes command 0x0B to the data characteristic, encrypted when encryption is active.
 */
class ConfigCommandWriter<CONTEXT extends GatewayContext> extends BaseStateHandler<CONTEXT> {

    @Override
    public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> machine, ConnectionEvent state, GattProvider provider) {
        BluetoothGattCharacteristic characteristic = getDataCharacteristic(provider.getGatt());
        final GatewayContext context = machine.getContext();
        // The first byte is 0xBB (-69) when encryption is active and 0xAA (-86) otherwise. The
        // second byte is the command value 11.
        byte[] request = new byte[]{context.isActive() ? (byte) -69 : (byte) -86, (byte) 11};
        byte[] output = Checksum.appendChecksum(context.getAddress(), request);

        // The characteristic receives either the encrypted bytes or the checksummed bytes. It is
        // set in full before writeCharacteristic sends it.
        characteristic.setValue(context.isActive()
            ? AesUtils.encryptBodyAfterHeader(output, context.getCount(), context.getName())
            : output);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
