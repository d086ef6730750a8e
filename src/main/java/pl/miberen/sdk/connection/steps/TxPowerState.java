/*
 * Builds and writes the command that sets the device's transmit power level, reporting 33%
 * progress first. The frame is a mode-dependent lead byte, 0x0e and a power value from 1 to 4,
 * followed by a checksum over the device address. Active contexts then encrypt it with the
 * context's count and name and advance the count.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.DeviceDetails;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class TxPowerState extends BaseStateHandler<TxPowerTask> {

    private OnProgressCallback progressCallback;

    TxPowerState(final OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(
            final StateMachine<ConnectionEvent, TxPowerTask, GattProvider> stateMachine,
            final ConnectionEvent event,
            final GattProvider provider) {
        progressCallback.onProgress(33);

        final BluetoothGattCharacteristic characteristic = getCommandCharacteristic(provider.getGatt());

        final CommandContext context = stateMachine.getContext();
        final int txPower = toPowerValue(stateMachine.getContext().getTxPowerLevel());
        // For example, LEVEL_2 on an inactive context gives the frame 0xaa, 0x0e, 0x02 before the
        // checksum.
        final byte[] base = {context.isActive() ? (byte) 0xbb : (byte) 0xaa, 0x0e, (byte) txPower};
        final byte[] withCrc = Checksum.appendChecksum(stateMachine.getContext().getAddress(), base);

        final byte[] data;
        if (context.isActive()) {
            data = AesUtils.encryptBodyAfterHeader(withCrc, context.getCount(), context.getName());
            // The count advances only after an encrypted frame, so the next encrypted message uses
            // a new count.
            context.increment();
        } else {
            data = withCrc;
        }

        characteristic.setValue(data);
        provider.getGatt().writeCharacteristic(characteristic);
    }

    private int toPowerValue(final DeviceDetails.TxPowerLevel level) {
        // A null level throws NullPointerException from the switch; a level outside the four
        // handled cases throws IllegalStateException.
        switch (level) {
            case LEVEL_1:
                return 1;
            case LEVEL_2:
                return 2;
            case LEVEL_3:
                return 3;
            case LEVEL_4:
                return 4;
            default:
                throw new IllegalStateException("Unknown tx power level");
        }
    }
}
