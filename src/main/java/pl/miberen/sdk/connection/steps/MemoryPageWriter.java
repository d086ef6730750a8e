/*
 * Sends one 16-byte page of the firmware update's public key, taken after a 24-byte prefix, as a
 * status-characteristic write headed by 0xaa, 3 and the page number. The request's error count is
 * the page index and is raised after each write, so repeated calls send successive pages.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.ByteBuffer;
import java.util.Arrays;

import pl.miberen.sdk.ble.machine.StateMachine;

class MemoryPageWriter extends BaseStateHandler<FirmwareUpdate> {

    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> machine, ConnectionEvent event, GattProvider callback) {
        BluetoothGattCharacteristic characteristic = getStatusCharacteristic(callback.getGatt());
        FirmwareUpdate request = machine.getContext();
        int page = request.getErrorCount();
        // 16-byte pages following a 24-byte prefix
        byte[] publicKey = Arrays.copyOfRange(request.getPublicKey(), 24 + 16 * page, 24 + 16 * (page + 1));
        byte[] cmd = new byte[]{
                (byte) 0xaa,
                3,
                (byte) page
        };
        ByteBuffer buffer = ByteBuffer.allocate(cmd.length + publicKey.length);
        buffer.put(cmd);
        buffer.put(publicKey);
        characteristic.setValue(buffer.array());
        callback.getGatt().writeCharacteristic(characteristic);
        request.incrementErrorCount();
    }
}
