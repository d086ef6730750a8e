package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

/**
 * Sends the measurement period command to the device.
 */
class MeasurementPeriodCommand extends BaseStateHandler<StatisticsContext> {

    /**
     * Called with 33% when the command is written.
     */
    private OnProgressCallback progressCallback;

    MeasurementPeriodCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Builds the command from {@link StatisticsContext#getIndex()}, appends the checksum and, when the context
     * is active, encrypts it before writing it to the device.
     *
     * @see StatisticsContext
     * @see AesUtils#encryptBodyAfterHeader(byte[], int, String)
     * @see Checksum#appendChecksum(String, byte[])
     */
    @Override
    public void handle(StateMachine<ConnectionEvent, StatisticsContext, GattProvider> machine, ConnectionEvent state, GattProvider gatt) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt.getGatt());

        StatisticsContext context = machine.getContext();

        int intValue = context.getIndex();

        // The index goes out as 2 bytes, with the high byte from >> 8; values above 0xFFFF lose
        // their upper bits.
        byte[] byteCommand = new byte[]{context.isActive() ? (byte) 0xBB : (byte) 0xAA, 0x22, (byte) (intValue >> 8), (byte) (intValue & 0xff)};
        byteCommand = Checksum.appendChecksum(context.getAddress(), byteCommand);

        // Encryption runs only for active contexts, after the checksum, and the counter then
        // advances by one.
        if (context.isActive()) {
            byteCommand = AesUtils.encryptBodyAfterHeader(byteCommand, context.getCount(), context.getName());
            context.increment();
        }

        characteristic.setValue(byteCommand);
        gatt.getGatt().writeCharacteristic(characteristic);

    }
}
