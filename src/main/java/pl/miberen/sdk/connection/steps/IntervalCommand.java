/*
 * Validates an interval and writes it, with a sensor map, to the configuration characteristic as
 * command 0x29. getCount2 of the SensorContext supplies the interval and getOffset supplies the
 * map. The frame is checksummed with the address and encrypted when the context is active, and the
 * counter then rises by one.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidInputException;

class IntervalCommand extends BaseStateHandler<SensorContext> {

    private OnProgressCallback progressCallback;

    IntervalCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, SensorContext, GattProvider> machine, ConnectionEvent state, GattProvider gatt) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt.getGatt());

        SensorContext connectionContext = machine.getContext();

        int interval = connectionContext.getCount2();

        // Accepts -1 or any positive value; 0 and anything below -1 throw, after 33 has already
        // been reported.
        if (interval < -1 || interval == 0) {
            throw new InvalidInputException("Interval is invalid: " + interval);
        }

        int sensorMap = connectionContext.getOffset();

        // The map goes out as its low 16 bits, big-endian, and % 256 leaves the same low byte as &
        // 0xff once cast. The interval follows as four big-endian bytes, so 600 becomes 00 00 02
        // 58 and -1 becomes FF FF FF FF.
        byte[] commandBytes = {
                connectionContext.isActive() ? (byte) 0xBB : (byte) 0xAA,
                0x29,
                (byte) ((sensorMap & 0xff00) >> 8),
                (byte) (sensorMap % 256),
                (byte) ((interval & 0xff000000) >> 24),
                (byte) ((interval & 0xff0000) >> 16),
                (byte) ((interval & 0xff00) >> 8),
                (byte) (interval & 0xff)
        };

        commandBytes = Checksum.appendChecksum(connectionContext.getAddress(), commandBytes);

        if (connectionContext.isActive()) {
            commandBytes = AesUtils.encryptBodyAfterHeader(commandBytes, connectionContext.getCount(), connectionContext.getName());
            connectionContext.increment();
        }

        characteristic.setValue(commandBytes);
        gatt.getGatt().writeCharacteristic(characteristic);
    }
}
