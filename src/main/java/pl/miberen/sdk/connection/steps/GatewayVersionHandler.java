/*
 * Parses a gateway's software-version reply from a characteristic and stores the result in the
 * context. handle reads the characteristic value, parseVersions checks status, command byte,
 * header and checksum, and parseVersionInfo decodes four versions of four bytes each. When the
 * reply carries the 0x66 header, the context's counter is incremented and the body is transformed
 * with that count and the context name before the checksum is checked. After storing, handle
 * always fires NEXT_STATE, unless parsing threw.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.gateway.GatewaySoftwareVersion;
import pl.miberen.sdk.api.connection.gateway.GatewaySoftwareVersions;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class GatewayVersionHandler<CONTEXT extends GatewayContext> extends BaseStateHandler<CONTEXT> {

    @Nullable
    private GatewaySoftwareVersions parseVersions(@NonNull final CONTEXT context, @NonNull byte[] value) {
        // The status sits at index 2, after the header byte at 0 and the command byte at 1.
        final ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        // An INVALID_COMMAND status is not an error here: null is stored as the versions and the
        // machine still moves on.
        if (status == ResponseStatus.Status.INVALID_COMMAND) {
            return null;
        }
        if (value[1] == (byte) 0x0B) {
            // Only 0x66 replies bump the counter before the transform, so count and block total in
            // the context advance once per such reply.
            if ((byte) 0x66 == value[0]) {
                context.increment();
                value = AesUtils.encryptBodyAfterTrailer(value, context.getCount(), context.getName());
                context.add(AesUtils.payloadBlockCount(value));
            }
            // The checksum is keyed by the context address and checked on the transformed bytes.
            if (!Checksum.verifyChecksum(context.getAddress(), value)) {
                throw new InvalidCrcException(HexUtils.toHexString(value));
            }
            // The header must match the context's mode: 0x66 when active, 0x55 otherwise; a 0x55
            // reply in active mode falls through to the exception.
            final byte expected = context.isActive() ? (byte) 0x66 : (byte) 0x55;
            if ((status == ResponseStatus.Status.OK) && (value[0] == expected)) {
                return parseVersionInfo(value);
            }
        }
        // Reached for any other command byte, a non-OK status, or a header not matching the mode.
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    @NonNull
    private GatewaySoftwareVersions parseVersionInfo(final byte[] bytes) {
        // The first three bytes are header, command and status, so version data starts at index 3;
        // position is called through Buffer so it binds to Buffer.position(int) on older Java
        // runtimes too. The four versions then take bytes 3 to 18, four bytes each, in order.
        final ByteBuffer buffer = MeasurementCodec.wrapBuffer(bytes, ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(3);

        return new GatewaySoftwareVersions(
                new GatewaySoftwareVersion(MeasurementCodec.unsignedByte(buffer.get()), MeasurementCodec.unsignedByte(buffer.get()), MeasurementCodec.unsignedByte(buffer.get()), MeasurementCodec.unsignedByte(buffer.get())),
                new GatewaySoftwareVersion(MeasurementCodec.unsignedByte(buffer.get()), MeasurementCodec.unsignedByte(buffer.get()), MeasurementCodec.unsignedByte(buffer.get()), MeasurementCodec.unsignedByte(buffer.get())),
                new GatewaySoftwareVersion(MeasurementCodec.unsignedByte(buffer.get()), MeasurementCodec.unsignedByte(buffer.get()), MeasurementCodec.unsignedByte(buffer.get()), MeasurementCodec.unsignedByte(buffer.get())),
                new GatewaySoftwareVersion(MeasurementCodec.unsignedByte(buffer.get()), MeasurementCodec.unsignedByte(buffer.get()), MeasurementCodec.unsignedByte(buffer.get()), MeasurementCodec.unsignedByte(buffer.get()))
        );
    }

    @Override
    public void handle(@NonNull final StateMachine<ConnectionEvent, CONTEXT, GattProvider> machine, @NonNull final ConnectionEvent event, @NonNull final GattProvider gattProvider) {
        // The provider must be a GattCharacteristicHolder, or this cast throws ClassCastException.
        final BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) gattProvider).getCharacteristic();
        final CONTEXT context = machine.getContext();
        // A null from parseVersions is stored as is; an exception stops handle before NEXT_STATE.
        context.setSoftwareVersions(parseVersions(context, characteristic.getValue()));
        machine.handleEvent(ConnectionEvent.NEXT_STATE, gattProvider);
    }
}
