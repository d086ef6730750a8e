/*
 * Sends a key, derived from the context's text by AesUtils.keyFromString, to the configuration
 * characteristic after reporting 60 percent progress.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class WriteKeyStep extends BaseStateHandler<ToggleEncryptionState> {

    private OnProgressCallback progressCallback;

    WriteKeyStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ToggleEncryptionState, GattProvider> stateMachine, ConnectionEvent event, GattProvider context) {
        progressCallback.onProgress(60);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(context.getGatt());
        byte[] key = AesUtils.keyFromString(stateMachine.getContext().getText());
        // The frame is the two bytes 0xaa 0x11 followed by the key, with a checksum keyed on the
        // device address appended; no encryption counter is used here.
        characteristic.setValue(
                Checksum.appendChecksum(
                        stateMachine.getContext().getAddress(),
                        ByteUtils.concat(new byte[]{(byte) 0xaa, (byte) 0x11}, key)));
        context.getGatt().writeCharacteristic(characteristic);
    }
}
