/*
 * Builds the frame that writes one APN entry to the device and sends it on the command
 * characteristic. The handler reports 33% progress and reads the ApnSettings context. It encodes
 * the APN, or uses 32 zero bytes when automatic discovery is on, and puts a four-byte header
 * carrying the settings index in front. It then appends a checksum keyed by the device address.
 * When the session is active it encrypts the frame after its header and advances the shared
 * counter in ApnSettings before the write.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.ApnConfiguration;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.IpAddressUtil;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidInputException;

class ApnConfigurationWriter extends BaseStateHandler<ApnSettings> {
    private OnProgressCallback onProgressCallback;

    ApnConfigurationWriter(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    /**
     * Rejects a null APN, or one that IpAddressUtil.isValid refuses, with InvalidInputException.
     * Because handle calls this before building anything, bad input stops the step without a
     * write.
     */
    private byte[] encodeApn(String addressString) {
        if (addressString == null) {
            throw new InvalidInputException("No APN string provided");
        }

        if (!IpAddressUtil.isValid(addressString)) {
            throw new InvalidInputException("Provided APN string is incorrect");
        }
        return HexUtils.stringToBytes(addressString);
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ApnSettings, GattProvider> machine, ConnectionEvent event, GattProvider context) {
        onProgressCallback.onProgress(33);
        BluetoothGatt gatt = context.getGatt();
        BluetoothGattCharacteristic commandCharacteristic = getCommandCharacteristic(gatt);

        ApnSettings settings = machine.getContext();
        ApnConfiguration configuration = settings.getApnConfiguration();

        // With automatic discovery the APN field is 32 zero bytes and getApn is never read, so the
        // APN string is not validated in that mode.
        byte[] addressBytes = configuration.isAutomaticDiscovery() ? new byte[32] : encodeApn(configuration.getApn());
        int index = settings.getIndex();

        // Byte 0 is 0xBB for an active session and 0xAA otherwise, and byte 1 is 0x1D. Bytes 2 and
        // 3 are the index high and low bytes, so index 300 gives 0x01, 0x2C; only the low 16 bits
        // of the index are sent.
        byte[] message = ByteUtils.concat(
                new byte[]{
                        (byte) (settings.isActive() ? 0xBB : 0xAA),
                        (byte) 0x1D,
                        (byte) (index >> 8),
                        (byte) (index & 0xFF)
                },
                addressBytes
        );

        // The checksum is computed over the plain frame, before any encryption.
        message = Checksum.appendChecksum(settings.getAddress(), message);

        // Encryption uses the counter value currently held in the settings. The counter then moves
        // on by the number of encrypted blocks, so a later frame in the same session does not
        // reuse a value.
        if (settings.isActive()) {
            message = AesUtils.encryptBodyAfterHeader(message, settings.getCount(), settings.getName());
            // The counter is advanced by the number of encrypted blocks.
            settings.add(AesUtils.payloadBlockCount(message));
        }

        commandCharacteristic.setValue(message);
        gatt.writeCharacteristic(commandCharacteristic);
    }

}
