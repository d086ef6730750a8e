/*
 * Collects reads into the context's PacketBuffer like ReadDataCommand, but takes the value from
 * the GattCharacteristicHolder's characteristic. It asks for more with the fixed two-byte request
 * aa 05, which gets no checksum or encryption and leaves the counter alone.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class ReadDataState extends BaseStateHandler<RetryingCommand> {

    private OnProgressCallback progressCallback;

    ReadDataState(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, RetryingCommand, GattProvider> machine, ConnectionEvent state, GattProvider gatt) {
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gatt).getCharacteristic();
        PacketBuffer packetBuffer = machine.getContext().getState();
        packetBuffer.append(characteristic.getValue());
        if (packetBuffer.isFull()) {
            packetBuffer.trimBuffer();
            // A full buffer ends the read with CLOSE_CONNECTION and a null provider. A buffer
            // neither full nor due for a report waits for the next read.
            machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, null);
        } else if (packetBuffer.isReportDue()) {
            progressCallback.onProgress(packetBuffer.getProgressPercent());
            characteristic.setValue(new byte[] {(byte) 0xaa, (byte) 0x05});
            gatt.getGatt().writeCharacteristic(characteristic);
        }
    }
}
