/*
 * Builds and writes a server configuration frame to the config characteristic. The frame is a
 * five-byte header (prefix, command 0x34, the timeout as a big-endian 16-bit value, 0x01), then
 * the encoded IP address, the UDP port and the CoAP port, each port as two big-endian bytes. The
 * checksum over the whole frame is appended with the device address, and when the context is
 * active the frame is encrypted and the counter advanced.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.UpdateServerConfiguration;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.IpAddressUtil;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidInputException;

class UpdateServerCommand extends BaseStateHandler<ServerConfigRequest> {

    private OnProgressCallback progressCallback;

    UpdateServerCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * A null address, or one that IpAddressUtil finds malformed or out of range, throws
     * InvalidInputException. A valid one is encoded by MeasurementCodec.encodeString32.
     */
    private byte[] buildIpAddressBytes(final String ipAddress) {
        if (ipAddress == null) {
            throw new InvalidInputException("No IP address string provided");
        }

        if (!IpAddressUtil.isWellFormed(ipAddress) || !IpAddressUtil.isInRange(ipAddress)) {
            throw new InvalidInputException("Provided IP address is incorrect");
        }
        return MeasurementCodec.encodeString32(ipAddress);
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ServerConfigRequest, GattProvider> stateMachine, ConnectionEvent event, GattProvider data) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(data.getGatt());
        ServerConfigRequest bleContext = stateMachine.getContext();
        UpdateServerConfiguration serverConfig = bleContext.getServerConfig();

        // The address is validated before anything is written, so bad input throws after progress
        // 33 was reported but before any GATT write.
        byte[] ipBytes = buildIpAddressBytes(serverConfig.getIpAddress());
        int period = bleContext.getTimeout();
        int udpPort = serverConfig.getUdpPort();
        int coapPort = serverConfig.getCoapPort();
        // A timeout of 600 gives 0x02, 0x58 in the header.
        byte[] header = new byte[]{
                bleContext.isActive() ? (byte) 0xBB : (byte) 0xAA,
                0x34,
                (byte) (period >> 8),
                (byte) (period & 0xff),
                0x01,
        };

        // The char cast keeps the low 16 bits: port 5683 gives 0x16, 0x33, and 70000 would become
        // 4464.
        byte[] udpBytes = MeasurementCodec.charToBigEndian((char) udpPort);
        byte[] coapBytes = MeasurementCodec.charToBigEndian((char) coapPort);
        // The checksum covers header, address and ports in this order; encryption is applied
        // afterwards.
        byte[] updateServerConfig = Checksum.appendChecksum(bleContext.getAddress(),
                ByteUtils.concat(header, ipBytes, udpBytes, coapBytes));

        if (bleContext.isActive()) {
            updateServerConfig = AesUtils.encryptBodyAfterHeader(updateServerConfig, bleContext.getCount(), bleContext.getName());
            // The counter advances after the frame is encrypted with the current count.
            bleContext.increment();
        }
        characteristic.setValue(updateServerConfig);
        data.getGatt().writeCharacteristic(characteristic);
    }

}
