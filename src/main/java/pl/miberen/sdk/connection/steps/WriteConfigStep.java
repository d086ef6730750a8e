/*
 * Builds the firmware-update configuration frame, encrypts it with the session key and the current
 * counter, and writes it to the status characteristic.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.AesUtils;

class WriteConfigStep extends BaseStateHandler<FirmwareUpdate> {

    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> stateMachine, ConnectionEvent event, GattProvider context) {
        BluetoothGattCharacteristic characteristic = getStatusCharacteristic(context.getGatt());

        FirmwareUpdate firmwareUpdate = stateMachine.getContext();
        // Fifteen bytes: two option bytes and four magic bytes leave nine for the version and
        // commit id. Shorter fields leave zero padding at the end; longer ones overflow the
        // buffer.
        ByteBuffer buffer = ByteBuffer.allocate(15);
        // FW UPDATE OPTION
        buffer.put(new byte[]{(byte) 0xAA, 0x04});
        // MAGIC WORD
        buffer.put(new byte[]{0x3d, 0x5a, 0x21, (byte) 0x97});   // 3d 5a 21 97
        // NEW VERSION
        buffer.put(firmwareUpdate.getVersion());
        // HEAD COMMIT ID
        buffer.put(firmwareUpdate.getCommitId());

        int counter = firmwareUpdate.getCounter();
        byte[] sessionKey = firmwareUpdate.getSessionKey();
        byte[] encoded = AesUtils.encryptBodyAfterHeaderWithKey(buffer.array(), counter, sessionKey);
        // The counter is advanced only after this frame has used it, so the next encrypted write
        // does not reuse it.
        firmwareUpdate.incrementCounter();
        characteristic.setValue(encoded);
        context.getGatt().writeCharacteristic(characteristic);
    }

}
