/*
 * Writes a lower and upper bound to the config characteristic, reporting 33 percent first. The
 * request is 0xAA 0x0D, then the lower bound as three big-endian bytes, then the low byte of the
 * upper bound, with an address-keyed checksum appended. Example: lower bound 70000 (0x011170) and
 * upper bound 300 give 01 11 70 2C; higher bits are dropped.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class SetIntervalWriteStep extends BaseStateHandler<BoundedRange> {
    private OnProgressCallback progressCallback;

    SetIntervalWriteStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, BoundedRange, GattProvider> stateMachine, ConnectionEvent state, GattProvider currentGatt) {
        progressCallback.onProgress(33);

        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(currentGatt.getGatt());
        int lowerBound = stateMachine.getContext().getLowerBound();
        byte[] setLoggingIntervalRequest = new byte[]{
                (byte) 0xAA, (byte) 0x0D,
                (byte) ((lowerBound & 0xFF0000) >> 16),
                (byte) ((lowerBound & 0xFF00) >> 8),
                (byte) (lowerBound & 0xFF),
                (byte) (stateMachine.getContext().getUpperBound() & 0xFF),
        };
        characteristic.setValue(Checksum.appendChecksum(stateMachine.getContext().getAddress(), setLoggingIntervalRequest));
        currentGatt.getGatt().writeCharacteristic(characteristic);
    }


}
