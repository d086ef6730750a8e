/*
 * Builds the server-configuration write for the data characteristic after validating the cloud
 * UUID and address. It concatenates header, sync flag, 36-character UUID field, port, optional TLS
 * flag and address bytes, then appends a checksum keyed on the device address. For an active
 * request it encrypts after the header and advances the request counter by the number of encrypted
 * blocks.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.Nullable;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.IpAddressUtil;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.ServerConfiguration;
import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.exceptions.InvalidInputException;

class ServerConfigurationWriter extends BaseStateHandler<ServerConfigRequest2> {

    private OnProgressCallback progressCallback;

    ServerConfigurationWriter(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * validateAddress and the command both use this encoding, so the length check matches the
     * bytes actually sent.
     */
    private byte[] encodeAddress(String address) {
        return HexUtils.stringToBytes(address);
    }

    /**
     * The TLS byte is present only when the request has a server configuration; a null flag
     * encodes as 0x00.
     */
    private byte[] encodeTlsFlag(ServerConfigRequest2 request, @Nullable Boolean isTlsEnabled) {
        if (request.hasServerConfiguration()) {
            return new byte[]{(byte) (isTlsEnabled != null && isTlsEnabled ? 0x01 : 0x00)};
        }
        return new byte[0];
    }

    /**
     * The limit applies to the encoded bytes, not the string length; more than 64 throws
     * InvalidInputException before anything is written.
     */
    private void validateAddress(String address) {
        if (encodeAddress(address).length > 64) {
            throw new InvalidInputException("Server address is too long");
        }
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, ServerConfigRequest2, GattProvider> machine, ConnectionEvent event, GattProvider callback) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getDataCharacteristic(callback.getGatt());
        ServerConfigRequest2 request = machine.getContext();
        ServerConfiguration serverConfiguration = request.getServerConfiguration();
        String cloudUUIDString = serverConfiguration.getCloudUUID();
        // An empty UUID is allowed and replaced by SdkConstants.NIL_UUID below; a non-empty one
        // must pass isValidUuid.
        if (!cloudUUIDString.isEmpty() && !IpAddressUtil.isValidUuid(cloudUUIDString)) {
            throw new InvalidInputException("Provided UUID string is incorrect");
        }
        String address = serverConfiguration.getAddress();
        validateAddress(address);
        // first byte selects encrypted (0xbb) or plain (0xaa) framing
        byte[] header = {
                request.isActive() ? (byte) 0xbb : (byte) 0xaa,
                5
        };
        byte[] syncFlag = encodeSyncFlag(serverConfiguration.isSyncEnabled());
        byte[] uuid = MeasurementCodec.encodeString36(cloudUUIDString.isEmpty() ? SdkConstants.NIL_UUID.toString() : cloudUUIDString);
        // The cast to char keeps the low 16 bits, so port 70000 becomes 4464 before being encoded
        // into two bytes.
        byte[] port = MeasurementCodec.charToBigEndian((char) serverConfiguration.getPort());
        byte[] tlsFlag = encodeTlsFlag(request, serverConfiguration.isTlsEnabled());
        byte[] encodedAddress = encodeAddress(address);
        byte[] cmd = ByteUtils.concat(header, syncFlag, uuid, port, tlsFlag, encodedAddress);
        cmd = Checksum.appendChecksum(request.getAddress(), cmd);
        if (request.isActive()) {
            cmd = AesUtils.encryptBodyAfterHeader(cmd, request.getCount(), request.getName());
            // The counter grows by the number of encrypted blocks rather than by one.
            request.add(AesUtils.payloadBlockCount(cmd));
        }
        characteristic.setValue(cmd);
        callback.getGatt().writeCharacteristic(characteristic);
    }

    private byte[] encodeSyncFlag(boolean flag) {
        return new byte[]{(byte) (flag ? 0x01 : 0x00)};
    }
}
