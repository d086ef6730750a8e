/*
 * Writes a four-byte command (0xAA, 0x1B, then the context's value) plus a checksum keyed on the
 * device address to the config characteristic, after reporting 33% progress.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;

class CommandWriteOperation extends BaseStateHandler<IntParamCommand> {

    private OnProgressCallback progressCallback;

    CommandWriteOperation(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, IntParamCommand, GattProvider> stateMachine, ConnectionEvent event, GattProvider provider) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());
        int value = stateMachine.getContext().getValue();
        // The value is sent as two bytes, high then low, so 300 gives 0x01, 0x2C; bits above the
        // low 16 are dropped.
        byte[] bytes = {(byte) 0xAA, 0x1B, (byte) (value >> 8), (byte) (value % 256)};

        characteristic.setValue(Checksum.appendChecksum(stateMachine.getContext().getAddress(), bytes));
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
