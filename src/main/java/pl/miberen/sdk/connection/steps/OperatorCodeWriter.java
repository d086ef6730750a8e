/*
 * Validates the operator code, then writes a packet of header, code 0x2F, a 16-bit page number and
 * a 32-bit operator code to the config characteristic, checksummed with the context address and
 * encrypted when the context is active.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidInputException;

class OperatorCodeWriter extends BaseStateHandler<PagedContext> {
    private OnProgressCallback onProgressCallback;

    OperatorCodeWriter(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, PagedContext, GattProvider> stateMachine, ConnectionEvent connectionEvent, GattProvider provider) {
        onProgressCallback.onProgress(33);
        final BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());
        final PagedContext context = stateMachine.getContext();
        int opCode = context.getIndex();
        // Accepts -1 and positive codes; 0 and anything below -1 throw before any write.
        if (opCode < -1 || opCode == 0) {
            throw new InvalidInputException("Operator code is invalid: " + opCode);
        }
        int pageNumber = context.getPageCount();
        // Big-endian layout: page 300 gives 0x01, 0x2C; code 0x12345678 gives 0x12, 0x34, 0x56,
        // 0x78; code -1 gives four 0xFF bytes.
        byte[] value = new byte[]{context.isActive() ? (byte) 0xBB : (byte) 0xAA, (byte) 0x2F, (byte) (pageNumber >> 8), (byte) (pageNumber % 256), (byte) ((0xFF000000 & opCode) >> 24), (byte) ((0x00FF0000 & opCode) >> 16), (byte) ((0x0000FF00 & opCode) >> 8), (byte) (0x000000FF & opCode)};
        byte[] valueWithChecksum = Checksum.appendChecksum(context.getAddress(), value);
        byte[] packet;
        if (context.isActive()) {
            // increment runs only after encryption, so the counter moves only for encrypted
            // packets.
            packet = AesUtils.encryptBodyAfterHeader(valueWithChecksum, context.getCount(), context.getName());
            context.increment();
        } else {
            packet = valueWithChecksum;
        }
        characteristic.setValue(packet);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
