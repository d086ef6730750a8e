/*
 * Sends a time-sync command: the time in the TimeSyncCommand context is turned into seconds by
 * MeasurementCodec, packed with the time slot after the header and code 0x23, checksummed,
 * encrypted when active, and written to the config characteristic. It reports progress 33 and
 * validates nothing.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class SetTimeCommand extends BaseStateHandler<TimeSyncCommand> {

    private OnProgressCallback callback;

    SetTimeCommand(OnProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, TimeSyncCommand, GattProvider> machine, ConnectionEvent event, GattProvider provider) {
        callback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());
        TimeSyncCommand context = machine.getContext();

        // The seconds value fits one int and is sent big-endian in four bytes; the time slot takes
        // the two bytes before it.
        int time = MeasurementCodec.dateToSeconds(context.getTimeInformation().getTime());
        int boundary = context.getTimeSlot();
        byte encryptionByte = context.isActive() ? (byte) 0xbb : (byte) 0xaa;
        byte[] cmdBytes = Checksum.appendChecksum(context.getAddress(),
                new byte[]{
                        encryptionByte,
                        (byte) 0x23,
                        (byte) (boundary >>> 8),
                        (byte) (boundary % 256),
                        (byte) ((time & 0xff000000) >> 24),
                        (byte) ((time & 0x00ff0000) >> 16),
                        (byte) ((time & 0x0000ff00) >> 8),
                        (byte) (time & 0x000000ff)
                }
        );

        // The counter is incremented only after the encrypted bytes are produced, so the cipher
        // sees the current count.
        if (context.isActive()) {
            cmdBytes = AesUtils.encryptBodyAfterHeader(cmdBytes, context.getCount(), context.getName());
            context.increment();
        }
        characteristic.setValue(cmdBytes);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
