/*
 * Reads the server configuration reply, decodes it and stores it on the ServerConfigRequest2
 * context before closing. validateServerConfigResponse checks the code, marker and CRC, then calls
 * parseServerConfig, whose helpers read fixed offsets from a big-endian buffer. The context's
 * hasServerConfiguration decides whether offset 42 holds an extra flag byte, which moves where the
 * trailing string starts.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.ServerConfiguration;
import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ServerConfigReadTask extends BaseStateHandler<ServerConfigRequest2> {

    private OnProgressCallback progressCallback;

    ServerConfigReadTask(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    private ServerConfiguration parseServerConfig(final ServerConfigRequest2 config, final byte[] response) {
        final ByteBuffer bb = MeasurementCodec.wrapBuffer(response, ByteOrder.BIG_ENDIAN);
        return new ServerConfiguration(
                readBooleanFlag(bb),
                readDeviceName(bb),
                readCharValue(bb),
                readOptionalFlag(config, bb),
                readTrailingString(config, bb));
    }

    /**
     * Byte 1 must be 9. A reply marked 102 (0x66) goes through AesUtils before the CRC is checked.
     */
    private ServerConfiguration validateServerConfigResponse(ServerConfigRequest2 config, byte[] response) {
        final int pos = 0;
        final int responseCodePos = 1;
        final int codePos = 2;
        final ResponseStatus.Status responseStatus = ResponseStatus.parseStatus(response[codePos]);
        ResponseStatus.checkStatus(responseStatus);
        if (response[responseCodePos] == 9) {
            // Response encryption check
            if (response[pos] == 102) {
                response = AesUtils.encryptBodyAfterTrailer(response, config.getCount(), config.getName());
            }
            // Response CRC check
            if (!Checksum.verifyChecksum(config.getAddress(), response)) {
                throw new InvalidCrcException(HexUtils.toHexString(response));
            }
            // Encryption flag check
            final byte success = config.isActive() ? (byte) 0x66 : (byte) 0x55;
            // Success needs status OK with marker 0x66 for an active context or 0x55 otherwise,
            // and every other outcome throws.
            if (((responseStatus == ResponseStatus.Status.OK) && (response[pos] == success))) {
                return parseServerConfig(config, response);
            } else {
                throw new InvalidResponseException(HexUtils.toHexString(response));
            }
        } else {
            throw new InvalidResponseException(HexUtils.toHexString(response));
        }
    }

    /**
     * Takes the 36 bytes at offsets 4 to 39, and a name equal to the nil UUID string comes back as
     * an empty string. This helper moves the buffer position, but the other helpers use absolute
     * reads or set the position themselves, so the order of the calls does not matter.
     */
    private String readDeviceName(ByteBuffer bb) {
        bb.position(4);
        byte[] dst = new byte[36];
        bb.get(dst);
        final String deviceName =  MeasurementCodec.bytesToString(dst);
        if(deviceName.equals(SdkConstants.NIL_UUID.toString())) {
            return "";
        } else {
            return deviceName;
        }
    }

    /**
     * getChar(40) reads offsets 40 and 41 big-endian, and returning the char widens it to an int
     * from 0 to 65535: bytes 0x01, 0x2C give 300.
     */
    private int readCharValue(ByteBuffer bb) {
        char value = bb.getChar(40);
        MeasurementCodec.charToInt(value);
        return value;
    }

    private String readTrailingString(ServerConfigRequest2 config, ByteBuffer bb) {
        // The string starts at 43 when the flag byte is present and at 42 otherwise, and it stops
        // two bytes before the end. A 50-byte reply with the flag gives 50 - 43 - 2 = 5 bytes.
        bb.position(config.hasServerConfiguration() ? 43 : 42);
        byte[] dst = new byte[bb.remaining() - 2];
        bb.get(dst);
        return HexUtils.bytesToString(dst);
    }

    private boolean readBooleanFlag(ByteBuffer bb) {
        // Only 0x01 at offset 3 counts as true, and any other byte is false.
        return bb.get(3) == 0x01;
    }

    /**
     * Returns null when the context says there is no flag byte. Otherwise any nonzero byte at 42
     * is true.
     */
    @Nullable
    private Boolean readOptionalFlag(ServerConfigRequest2 config, ByteBuffer bb) {
        if (config.hasServerConfiguration()) {
            return bb.get(42) != 0;
        } else {
            return null;
        }
    }

    /**
     * The decoded configuration is stored on the context before CLOSE_CONNECTION is sent. If a
     * check throws, neither happens.
     */
    @Override
    public void handle(StateMachine<ConnectionEvent, ServerConfigRequest2, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(66);
        final BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        final ServerConfigRequest2 config = machine.getContext();
        final ServerConfiguration serverConfig = validateServerConfigResponse(config, characteristic.getValue());
        config.setServerConfiguration(serverConfig);
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }
}
