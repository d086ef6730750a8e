/*
 * Reports progress 33 and writes a five-byte request to the config characteristic. It holds a
 * header, 0x3e, the measurement period as a big-endian 16-bit value and the low byte of the sensor
 * channel, followed by the checksum from Checksum.appendChecksum.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class SlotCountWriteHandler extends BaseStateHandler<CalibrationContext> {
    private OnProgressCallback progressCallback;

    SlotCountWriteHandler(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, CalibrationContext, GattProvider> stateMachine, ConnectionEvent event,
                       GattProvider gattProvider) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic writeCharacteristic = getConfigCharacteristic(gattProvider.getGatt());
        CalibrationContext cmd = stateMachine.getContext();
        int period = cmd.getMeasurementPeriod();
        int channel = cmd.getSensorChannel();
        // Example: period 900 (0x0384) and channel 2 give 0x03, 0x84, 0x02; channel 300 would send
        // only 0x2C.
        byte[] message = {
                (byte) (0xff & (byte) 0xaa),
                0x3e,
                (byte) (0xff & (byte) (period >> 8)),
                (byte) (0xff & (byte) period),
                (byte) (0xff & (byte) channel)
        };
        if (cmd.isActive()) {
            message[0] = (byte) (0xff & (byte) 0xbb);
        }
        message = Checksum.appendChecksum(cmd.getAddress(), message);
        // An active context sends the checksummed frame through AesUtils with its current count
        // and then increments the count.
        if (cmd.isActive()) {
            message = AesUtils.encryptBodyAfterHeader(message, cmd.getCount(), cmd.getName());
            cmd.increment();
        }
        writeCharacteristic.setValue(message);
        gattProvider.getGatt().writeCharacteristic(writeCharacteristic);
    }

}
