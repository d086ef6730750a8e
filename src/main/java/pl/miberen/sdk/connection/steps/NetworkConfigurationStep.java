/*
 * Handles the reply to a network configuration read. The value of the characteristic held by the
 * GattCharacteristicHolder is checked for status, header and checksum. It is then unpacked into a
 * NetworkConfiguration, which is stored on the NetworkConfigTask context before CLOSE_CONNECTION
 * is fed back into the machine. A failed check throws, so nothing is stored and no close event is
 * sent from here.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.NetworkConfiguration;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

/**
 * Parses network configuration.
 */
class NetworkConfigurationStep extends BaseStateHandler<NetworkConfigTask> {
    private OnProgressCallback progressCallback;

    NetworkConfigurationStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NetworkConfigTask, GattProvider> machine, ConnectionEvent event, GattProvider gattProvider) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        NetworkConfigTask context = machine.getContext();
        context.setNetworkConfiguration(verifyConfigurationResponse(context, characteristic.getValue()));
        machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
    }

    private NetworkConfiguration verifyConfigurationResponse(NetworkConfigTask context, byte[] response) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(status);
        byte[] decryptedBytes = response;
        // Only a 0x08 in byte 1 is processed, and no status gets its own exception here, so every
        // rejected reply ends in InvalidResponseException.
        if (response[1] == 0x08) {
            // A 0x66 first byte routes the reply through AesUtils with the context's count and
            // name; checksum and parsing use that result.
            if (decryptedBytes[0] == 0x66) {
                decryptedBytes = AesUtils.encryptBodyAfterTrailer(response, context.getCount(), context.getName());
            }
            if (!Checksum.verifyChecksum(context.getAddress(), decryptedBytes)) {
                throw new InvalidCrcException(HexUtils.toHexString(decryptedBytes));
            }
            // The required first byte follows the context's isActive flag, not the reply.
            byte expected = context.isActive() ? (byte) 0x66 : (byte) 0x55;
            if (status == ResponseStatus.Status.OK && decryptedBytes[0] == expected) {
                return parseConfiguration(decryptedBytes);
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(decryptedBytes));
    }

    private NetworkConfiguration parseConfiguration(byte[] response) {
        ByteBuffer buffer = MeasurementCodec.wrapBuffer(response, ByteOrder.BIG_ENDIAN);
        return new NetworkConfiguration(
                readFlag(buffer),
                readStringField4(buffer),
                readStringField8(buffer),
                readStringField12(buffer),
                readStringField16(buffer),
                readTrailingText(buffer)
        );
    }

    private boolean readFlag(ByteBuffer buffer) {
        // Absolute reads leave the position at 0; only a byte 3 equal to 1 gives true.
        return buffer.get(3) == 1;
    }

    private String readStringField4(ByteBuffer buffer) {
        return MeasurementCodec.ipToString(buffer.getInt(4));
    }

    private String readStringField8(ByteBuffer buffer) {
        return MeasurementCodec.ipToString(buffer.getInt(8));
    }

    private String readStringField12(ByteBuffer buffer) {
        return MeasurementCodec.ipToString(buffer.getInt(12));
    }

    private String readStringField16(ByteBuffer buffer) {
        return MeasurementCodec.ipToString(buffer.getInt(16));
    }

    /**
     * Absolute reads never advanced the buffer, so position 20 is set explicitly. The cast calls
     * Buffer.position rather than ByteBuffer's covariant override, so the call links on runtimes
     * lacking that override.
     */
    private String readTrailingText(ByteBuffer buffer) {
        ((Buffer) buffer).position(20);
        // Text runs from offset 20 to just before the last two bytes: a 30-byte reply gives 30 -
        // 20 - 2 = 8 bytes; a reply under 22 bytes makes the size negative.
        byte[] urlBytes = new byte[buffer.remaining() - 2];
        buffer.get(urlBytes);
        return HexUtils.bytesToString(urlBytes);
    }
}
