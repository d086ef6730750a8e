/*
 * Collects data reads into the context's PacketBuffer and asks for more until the buffer is full.
 * Each call appends the configuration characteristic's current value. A full buffer is trimmed and
 * CLOSE_CONNECTION is raised; a due report sends progress and another 0x05 read command; otherwise
 * nothing happens until the next read.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class ReadDataCommand extends BaseStateHandler<RetryingCommand> {

    private OnProgressCallback progressCallback;

    ReadDataCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> machine, ConnectionEvent state, GattProvider gatt) {
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt.getGatt());
        PacketBuffer packetBuffer = machine.getContext().getState();
        RetryingCommand context = machine.getContext();

        packetBuffer.append(characteristic.getValue());

        if (packetBuffer.isFull()) {
            packetBuffer.trimBuffer();
            // null is passed with the event rather than the provider.
            machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, null);
        } else if (packetBuffer.isReportDue()) {
            progressCallback.onProgress(packetBuffer.getProgressPercent());
            if (context.isActive()) {
                // When active, the counter rises here and again after encryption in sendCommand. A
                // request that starts at count 10 is therefore encrypted with 11 and leaves 12.
                context.increment();
            }
            sendCommand(machine, characteristic, context, gatt);
        }
    }

    private void sendCommand(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> machine, BluetoothGattCharacteristic characteristic, RetryingCommand context, GattProvider gatt) {
        byte[] commandBytes = {
                context.isActive() ? (byte) 0xBB : (byte) 0xAA,
                0x05
        };

        // machine.getContext() is the same object as context, so the checksum uses this context's
        // address.
        commandBytes = Checksum.appendChecksum(machine.getContext().getAddress(), commandBytes);

        if (context.isActive()) {
            commandBytes = AesUtils.encryptBodyAfterHeader(commandBytes, context.getCount(), context.getName());
            context.increment();
        }

        characteristic.setValue(commandBytes);
        gatt.getGatt().writeCharacteristic(characteristic);
    }
}
