/*
 * Builds and writes the NB-IoT server configuration frame from the context's ServerConfiguration.
 * handle picks the header and IP encoding by firmware version, then concatenates header, IP bytes,
 * two port bytes and the cloud bytes and appends the address-keyed checksum. For an active session
 * it encrypts the part after the header and advances the counter before writing to the config
 * characteristic. The command byte chosen here must match the one ServerConfigResponseStep expects
 * for the same version.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.IpAddressUtil;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.ServerConfiguration;
import pl.miberen.sdk.exceptions.InvalidInputException;

class ServerConfigRequestStep extends BaseStateHandler<NbIotContext> {

    private OnProgressCallback progressCallback;

    ServerConfigRequestStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Four-byte header for firmware below version 5: marker, command 0x19 and the offset in two
     * big-endian bytes. In a plain session, channel 2 gives 0xAA 0x19 0x00 0x02.
     */
    private byte[] buildShortPayload(NbIotContext context, int offset) {
        return new byte[]{context.isActive() ? (byte) 0xBB : (byte) 0xAA,
                (byte) 0x19,
                (byte) (offset >> 8),
                (byte) (offset & 0xff)};
    }

    /**
     * Five-byte header for version 5 and above: command 0x34, with an extra 0x00 byte after the
     * offset.
     */
    private byte[] buildLongPayload(NbIotContext context, int offset) {
        return new byte[]{context.isActive() ? (byte) 0xBB : (byte) 0xAA,
                (byte) 0x34,
                (byte) (offset >> 8),
                (byte) (offset & 0xff),
                (byte) 0x00};
    }

    /**
     * Used for older firmware. Only IpAddressUtil.isValidIp is checked here, whereas encodeIpv6
     * also requires isIpv6. A null string is rejected with InvalidInputException before any
     * validation.
     */
    private byte[] encodeIpv4(String ip) {
        if (ip == null) {
            throw new InvalidInputException("No IP address string provided");
        }
        if (!IpAddressUtil.isValidIp(ip)) {
            throw new InvalidInputException("Provided ip address is incorrect");
        }
        return MeasurementCodec.ipToBytes(ip);
    }

    /**
     * Version 5 and above take an IPv6 string. It must pass both isValidIp and isIpv6 before
     * MeasurementCodec.encodeString32 encodes it.
     */
    private byte[] encodeIpv6(String ip) {
        if (ip == null) {
            throw new InvalidInputException("No IP address string provided");
        }
        if (!IpAddressUtil.isValidIp(ip) || !IpAddressUtil.isIpv6(ip)) {
            throw new InvalidInputException("Provided IP address is incorrect");
        }
        return MeasurementCodec.encodeString32(ip);
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NbIotContext, GattProvider> stateMachine,
                       ConnectionEvent state, GattProvider gattProvider) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gattProvider.getGatt());
        NbIotContext task = stateMachine.getContext();
        ServerConfiguration config = task.getServerConfiguration();
        String ip = config.getIpAddress();
        int port = config.getPort();
        ServerConfiguration.Cloud cloud = config.getCloud();
        // The channel number serves as the offset written into the header.
        int offset = task.getChannel();
        byte[] registerCode = task.isAtLeastVersion5() ? buildLongPayload(task, offset) : buildShortPayload(task, offset);
        byte[] ipBytes = task.isAtLeastVersion5() ? encodeIpv6(ip) : encodeIpv4(ip);
        // The cast to char keeps only the low 16 bits of the port, so 8080 becomes 0x1F90 while
        // 70000 wraps to 4464.
        byte[] portBytes = MeasurementCodec.charToBigEndian((char) port);
        byte[] cloudBytes = MeasurementCodec.encodeCloud(cloud);
        byte[] bytesToSend = ByteUtils.concat(registerCode, ipBytes, portBytes, cloudBytes);
        byte[] result = Checksum.appendChecksum(task.getAddress(), bytesToSend);
        // Encryption uses the count before the increment, so the response step works with the
        // advanced count.
        if (task.isActive()) {
            result = AesUtils.encryptBodyAfterHeader(result, task.getCount(), task.getName());
            task.increment();
        }
        characteristic.setValue(result);
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
