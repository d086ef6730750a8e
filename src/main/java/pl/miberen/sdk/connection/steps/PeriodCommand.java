/*
 * Builds one command from the IntCommand context, checks the value range, packs and checksums it,
 * encrypts it when the context is active, and writes it to the config characteristic. Progress 33
 * is reported before validation, so a rejected value still fires the callback.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidInputException;

class PeriodCommand extends BaseStateHandler<IntCommand> {

    private OnProgressCallback callback;

    PeriodCommand(OnProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, IntCommand, GattProvider> machine, ConnectionEvent event, GattProvider provider) {
        callback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());

        IntCommand context = machine.getContext();
        int value = context.getValue();

        // Only -1 or values of 180 and up pass: 0 and 179 throw, and so does -2.
        if (value < -1 || (value >= 0 && value < 180)) {
            throw new InvalidInputException("Period is invalid: " + value);
        }
        int extra = context.getExtra();
        byte encryptionByte = context.isActive() ? (byte) 0xbb : (byte) 0xaa;
        // Extra goes big-endian into two bytes and value into four; e.g. extra 5 and value 600
        // give 00 05 00 00 02 58 after the two header bytes.
        byte[] cmdBytes = Checksum.appendChecksum(context.getAddress(),
                new byte[]{
                        encryptionByte,
                        (byte) 0x41,
                        (byte) (extra >>> 8),
                        (byte) (extra % 256),
                        (byte) ((value & 0xff000000) >> 24),
                        (byte) ((value & 0x00ff0000) >> 16),
                        (byte) ((value & 0x0000ff00) >> 8),
                        (byte) (value & 0x000000ff)
                }
        );

        // Encryption uses the count before it is incremented, and the checksum covers the
        // plaintext.
        if (context.isActive()) {
            cmdBytes = AesUtils.encryptBodyAfterHeader(cmdBytes, context.getCount(), context.getName());
            context.increment();
        }
        characteristic.setValue(cmdBytes);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
