/*
 * Writes command 0x2d to the configuration characteristic, carrying a 16-bit value and a UUID
 * configuration byte from the UuidConfigCommandData context. The frame is checksummed with the
 * address. For an active context it is encrypted with the context's count and name, and the count
 * then rises by one.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.UUIDConfiguration;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;

class UuidConfigCommand extends BaseStateHandler<UuidConfigCommandData> {

    private OnProgressCallback progressCallback;

    UuidConfigCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, UuidConfigCommandData, GattProvider> machine, ConnectionEvent state, GattProvider gatt) {
        progressCallback.onProgress(33);

        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt.getGatt());

        UuidConfigCommandData connectionContext = machine.getContext();

        int byteValue = connectionContext.getIntValue();
        // Only the low 16 bits of the value go out, big-endian, so 0x12345 is sent as 23 45; the
        // configuration byte comes last, before the checksum.
        byte[] commandBytes = {
                connectionContext.isActive() ? (byte) 0xBB : (byte) 0xAA,
                0x2d,
                (byte) ((byteValue & 0xff00) >> 8),
                (byte) (byteValue & 0xff),
                uuidConfigByte(connectionContext.getUuidConfiguration())
        };

        commandBytes = Checksum.appendChecksum(connectionContext.getAddress(), commandBytes);

        if (connectionContext.isActive()) {
            commandBytes = AesUtils.encryptBodyAfterHeader(commandBytes, connectionContext.getCount(), connectionContext.getName());
            connectionContext.increment();
        }

        characteristic.setValue(commandBytes);
        gatt.getGatt().writeCharacteristic(characteristic);
    }

    /**
     * IMEI_AS_UUID maps to 1 and CUSTOM_UUID to -1, sent as 0xFF. A null configuration fails with
     * NullPointerException at the switch, and an unlisted one fails with IllegalStateException.
     */
    private byte uuidConfigByte(UUIDConfiguration uuidConfiguration) {
        switch (uuidConfiguration) {
            case IMEI_AS_UUID:
                return (byte) 1;
            case CUSTOM_UUID:
                return (byte) -1;
            default:
                throw new IllegalStateException("Unknown UUID configuration");
        }
    }

}
