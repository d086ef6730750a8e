/*
 * Writes the fixed two-byte request 0xAA 0x12 to the config characteristic, with a checksum keyed
 * by the device address appended. It works for any CommandContext, sends the frame unencrypted and
 * leaves the context's counter unchanged.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class CtrRequestStep<CONTEXT extends CommandContext> extends BaseStateHandler<CONTEXT> {

    @Override
    public void handle(StateMachine<ConnectionEvent, CONTEXT, GattProvider> stateMachine,
                       ConnectionEvent state, GattProvider gattProvider) {
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gattProvider.getGatt());
        byte[] register_code = {(byte) 0xAA, (byte) 0x12};
        // concat receives a single array here, so the payload is just these two bytes before the
        // checksum.
        byte[] result = Checksum.appendChecksum(stateMachine.getContext().getAddress(),
                ByteUtils.concat(register_code));
        characteristic.setValue(result);
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
