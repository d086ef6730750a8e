/*
 * Reports progress 33, then writes a frame to the config characteristic: 0xAA, 0x03, the context
 * number as two bytes, and the name converted by HexUtils. No checksum or encryption is applied.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class SetNameAndPeriodCommand extends BaseStateHandler<NamedIntValue> {
    private OnProgressCallback progressCallback;

    SetNameAndPeriodCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NamedIntValue, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(33);
        BluetoothGatt gatt = gattProvider.getGatt();
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt);
        String name = machine.getContext().getName2();
        int number = machine.getContext().getNumber();
        int leastSignificant = number & 0xFF;
        // The high byte is not masked, but the byte cast keeps bits 8 to 15, so 0x1234 still gives
        // 0x12 then 0x34.
        int mostSignificant = number >> 8;
        byte[] s = new byte[]{
                (byte) 0xAA,
                (byte) 0x03,
                (byte) mostSignificant,
                (byte) leastSignificant
        };
        // The name bytes follow the four fixed bytes with no length prefix.
        characteristic.setValue(ByteUtils.concat(s, HexUtils.stringToBytes(name)));
        gatt.writeCharacteristic(characteristic);
    }
}
