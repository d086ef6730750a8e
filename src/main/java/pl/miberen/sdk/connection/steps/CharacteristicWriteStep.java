/*
 * Builds a short command, appends a checksum keyed on the context address, optionally transforms
 * it with AesUtils, and writes it to the configuration characteristic. The handler reports
 * progress and returns without firing any further machine event.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;

/**
 * Writes command 10 to the configuration characteristic, encrypted when the context is active.
 */
class CharacteristicWriteStep extends BaseStateHandler<NameableConfig> {
    private OnProgressCallback progressCallback;

    CharacteristicWriteStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NameableConfig, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(60);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gattProvider.getGatt());

        CommandContext nameableConfig = machine.getContext();
        // The first byte switches with isActive, and the same flag later decides whether AesUtils
        // runs.
        byte[] command = {nameableConfig.isActive() ? (byte) 0xBB : (byte) 0xAA, 10};
        command = Checksum.appendChecksum(machine.getContext().getAddress(), command);

        if (nameableConfig.isActive()) {
            // Runs on the checksummed bytes with the count before increment, so the next active
            // command uses the next count.
            command = AesUtils.encryptBodyAfterHeader(command, nameableConfig.getCount(), nameableConfig.getName());
            nameableConfig.increment();
        }

        characteristic.setValue(command);
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
