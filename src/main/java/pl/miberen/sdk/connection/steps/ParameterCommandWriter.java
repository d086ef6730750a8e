/*
 * Reports 33 percent progress, then writes a 4-byte command to the configuration characteristic:
 * 0x28 followed by the context's end value as a big-endian 16-bit number, with an address-based
 * checksum appended. When encryption is active, the body after the header is encrypted with the
 * context's count and name, and the count is then incremented so the next encrypted command uses a
 * new value.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

/**
 * Writes command 0x28 with a 16-bit value to the configuration characteristic.
 */
class ParameterCommandWriter extends BaseStateHandler<RangeContext> {

    private OnProgressCallback progressCallback;

    ParameterCommandWriter(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, RangeContext, GattProvider> machine, ConnectionEvent state, GattProvider provider) {
        // The progress report happens before the characteristic lookup, so it is sent even if that
        // lookup throws.
        progressCallback.onProgress(33);

        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());

        RangeContext context = machine.getContext();
        int end = context.getEnd();
        // For example, an end value of 300 gives the bytes 0x01 and 0x2C. Bits above 16 are
        // dropped by the byte casts.
        byte[] request = new byte[]{
            context.isActive() ? (byte) -69 : (byte) -86,
            (byte) 40,
            (byte) (end >> 8),
            (byte) (end & 0xFF)
        };

        byte[] output = Checksum.appendChecksum(context.getAddress(), request);
        if (context.isActive()) {
            output = AesUtils.encryptBodyAfterHeader(output, context.getCount(), context.getName());
            // This runs only when encryption is active and only after encryption, so the count
            // used for this packet is the value it had before the increment.
            context.increment();
        }

        characteristic.setValue(output);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
