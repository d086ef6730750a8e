/*
 * Writes a five-byte read request with command 0x3A to the config characteristic, carrying the
 * start and end taken from WriteSlotContext. The checksum is appended with the device address, and
 * when the context is active the frame is encrypted and the counter advanced.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class ReadCounterCommand extends BaseStateHandler<WriteSlotContext> {

    private OnProgressCallback progressCallback;

    ReadCounterCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, WriteSlotContext, GattProvider> stateMachine,
                        ConnectionEvent event, GattProvider data) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(data.getGatt());
        WriteSlotContext ctx = stateMachine.getContext();

        int start = ctx.getStart();
        int endExclusive = ctx.getEnd();

        // Start is sent as a big-endian 16-bit value and end only as its low byte. For example,
        // start 300 gives 0x01, 0x2C, and end 260 gives 0x04.
        byte[] config = new byte[]{
                ctx.isActive() ? (byte) 0xBB : (byte) 0xAA,
                0x3A,
                (byte) (start >> 8),
                (byte) (start & 0xff),
                (byte) (endExclusive & 0xff),
        };
        config = Checksum.appendChecksum(ctx.getAddress(), config);
        // Encryption uses the count before increment, so the following frame gets the next count.
        if (ctx.isActive()) {
            config = AesUtils.encryptBodyAfterHeader(config, ctx.getCount(), ctx.getName());
            ctx.increment();
        }
        characteristic.setValue(config);
        data.getGatt().writeCharacteristic(characteristic);
    }

}
