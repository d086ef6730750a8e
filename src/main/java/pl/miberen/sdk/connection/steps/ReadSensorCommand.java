/*
 * Writes a sensor read request for the context's channel to the config characteristic. Firmware
 * version 5 or later gets the five-byte form with command 0x35; older or unknown firmware gets the
 * four-byte form with command 0x1A. The checksum is appended with the device address, and when the
 * context is active the frame is encrypted and the counter advanced.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class ReadSensorCommand extends BaseStateHandler<NbIotContext> {

    private OnProgressCallback progressCallback;

    ReadSensorCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    // Prefix, command 0x1A and the channel as a big-endian 16-bit value
    private byte[] buildShortPayload(final NbIotContext ctx, int channel) {
        // Channel 258 is sent as 0x01, 0x02; bits above 16 are lost.
        return new byte[]{
                ctx.isActive() ? (byte) 0xBB : (byte) 0xAA,
                0x1A,
                (byte) (channel >> 8),
                (byte) (channel & 0xff)
        };
    }

    // Prefix, command 0x35, the channel as a big-endian 16-bit value and a trailing zero byte
    private byte[] buildLongPayload(final NbIotContext ctx, int channel) {
        // The same channel encoding is used here, so channel 258 again gives 0x01, 0x02 before the
        // zero byte.
        return new byte[]{
                ctx.isActive() ? (byte) 0xBB : (byte) 0xAA,
                0x35,
                (byte) (channel >> 8),
                (byte) (channel & 0xff),
                0x00,
        };
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NbIotContext, GattProvider> stateMachine,
                        ConnectionEvent event, GattProvider data) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(data.getGatt());
        NbIotContext ctx = stateMachine.getContext();

        int channel = ctx.getChannel();

        byte[] readSensor;
        // The form is chosen only by the context's version check, so a device of version 5.0 gets
        // 0x35 and one of 4.x gets 0x1A.
        readSensor = ctx.isAtLeastVersion5() ? buildLongPayload(ctx, channel) : buildShortPayload(ctx, channel);

        readSensor = Checksum.appendChecksum(ctx.getAddress(), readSensor);
        // The counter advances after the count is used, as in the other request steps.
        if (ctx.isActive()) {
            readSensor = AesUtils.encryptBodyAfterHeader(readSensor, ctx.getCount(), ctx.getName());
            ctx.increment();
        }
        characteristic.setValue(readSensor);
        data.getGatt().writeCharacteristic(characteristic);
    }

}
