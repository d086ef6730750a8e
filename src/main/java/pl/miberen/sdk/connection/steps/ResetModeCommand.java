/*
 * Writes a three-byte frame to the status characteristic. The third byte is chosen from the
 * context's PostUpdateAction. The handler raises no state-machine event itself.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;

class ResetModeCommand extends BaseStateHandler<FirmwareUpdate> {
    @Override
    public void handle(StateMachine<ConnectionEvent, FirmwareUpdate, GattProvider> machine, ConnectionEvent state, GattProvider gattProvider) {
        BluetoothGattCharacteristic characteristic = getStatusCharacteristic(gattProvider.getGatt());
        FirmwareUpdate firmwareUpdate = machine.getContext();
        FirmwareUpdate.PostUpdateAction postUpdateAction = firmwareUpdate.getState();

        final byte bootStateByte;
        // RESET_TO_APPLICATION gives 0x11 and AFTER_UPDATE gives 0x10. Any other value, including
        // a null action, falls to 0x20, because == against an enum constant is false for null.
        if (postUpdateAction == FirmwareUpdate.PostUpdateAction.RESET_TO_APPLICATION) {
            bootStateByte = 0x11;
        } else if (postUpdateAction == FirmwareUpdate.PostUpdateAction.AFTER_UPDATE) {
            bootStateByte = 0x10;
        } else {
            bootStateByte = 0x20;
        }

        // Unlike the other command frames here, no checksum is appended and nothing is encrypted.
        characteristic.setValue(new byte[] {(byte) 0xAA, 0x08, bootStateByte});
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
