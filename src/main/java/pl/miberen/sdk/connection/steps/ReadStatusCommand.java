/*
 * Writes the read status command 0x03, checksummed with the device address, to the data
 * characteristic rather than the configuration one used by the other command states. For an active
 * context the frame is encrypted, and the counter advances by the encrypted frame's block count,
 * not by one.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class ReadStatusCommand extends BaseStateHandler<GatewayContext> {

    private OnProgressCallback progressCallback;

    ReadStatusCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, GatewayContext, GattProvider> machine, ConnectionEvent state, GattProvider gatt) {
        // 33 is reported before any bytes are built.
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getDataCharacteristic(gatt.getGatt());

        GatewayContext connectionContext = machine.getContext();

        byte[] commandBytes = {
                connectionContext.isActive() ? (byte) 0xBB : (byte) 0xAA,
                (byte) 0x03
        };

        commandBytes = Checksum.appendChecksum(connectionContext.getAddress(), commandBytes);

        if (connectionContext.isActive()) {
            commandBytes = AesUtils.encryptBodyAfterHeader(commandBytes, connectionContext.getCount(), connectionContext.getName());
            connectionContext.add(AesUtils.payloadBlockCount(commandBytes));
        }

        characteristic.setValue(commandBytes);
        gatt.getGatt().writeCharacteristic(characteristic);
    }
}
