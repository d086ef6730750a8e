/*
 * Parses the gateway's reply to a version request into four software versions, stores them on the
 * GatewayContext and closes the connection. handle reports progress, takes the value already in
 * the GattCharacteristicHolder and passes it to parseVersions. parseVersions checks the status,
 * command byte, checksum and header before readVersions decodes the body. Any failed check throws,
 * so setSoftwareVersions and the close event happen only for an accepted frame.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.GatewaySoftwareVersion;
import pl.miberen.sdk.api.connection.gateway.GatewaySoftwareVersions;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class ReadGatewayVersionStep extends BaseStateHandler<GatewayContext> {

    private OnProgressCallback progressCallback;

    ReadGatewayVersionStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * The status is checked first, before the frame is touched. A frame whose second byte is not
     * 11 skips the AES and checksum steps and is rejected. Unlike AckCommandStep, a wrong-password
     * status is not singled out here: once checkStatus lets it through, it also ends in
     * InvalidResponseException.
     */
    private GatewaySoftwareVersions parseVersions(GatewayContext context, byte[] value) {
        ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);

        if (value[1] == 11) {
            // 102 equals 0x66, the header expected in active mode, so only those frames go through
            // AesUtils with the context count and name; the checksum below is then verified on the
            // result.
            if (value[0] == 102) {
                value = AesUtils.encryptBodyAfterTrailer(value, context.getCount(), context.getName());
            }
            if (!Checksum.verifyChecksum(context.getAddress(), value)) {
                throw new InvalidCrcException(HexUtils.toHexString(value));
            }
            int expectedHeaderValue = context.isActive() ? 0x66 : 0x55;
            if (status == ResponseStatus.Status.OK && value[0] == expectedHeaderValue) {
                return readVersions(value);
            }
        }
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    /**
     * Skips the first three bytes, which are the header, command byte and status checked above. It
     * then reads sixteen bytes, positions 3 to 18, as four versions of four unsigned bytes each,
     * in wire order.
     */
    private GatewaySoftwareVersions readVersions(byte[] value) {
        ByteBuffer buffer = MeasurementCodec.wrapBuffer(value, ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(3);
        return new GatewaySoftwareVersions(
                new GatewaySoftwareVersion(
                        MeasurementCodec.unsignedByte(buffer.get()),
                        MeasurementCodec.unsignedByte(buffer.get()),
                        MeasurementCodec.unsignedByte(buffer.get()),
                        MeasurementCodec.unsignedByte(buffer.get())
                ),
                new GatewaySoftwareVersion(
                        MeasurementCodec.unsignedByte(buffer.get()),
                        MeasurementCodec.unsignedByte(buffer.get()),
                        MeasurementCodec.unsignedByte(buffer.get()),
                        MeasurementCodec.unsignedByte(buffer.get())
                ),
                new GatewaySoftwareVersion(
                        MeasurementCodec.unsignedByte(buffer.get()),
                        MeasurementCodec.unsignedByte(buffer.get()),
                        MeasurementCodec.unsignedByte(buffer.get()),
                        MeasurementCodec.unsignedByte(buffer.get())
                ),
                new GatewaySoftwareVersion(
                        MeasurementCodec.unsignedByte(buffer.get()),
                        MeasurementCodec.unsignedByte(buffer.get()),
                        MeasurementCodec.unsignedByte(buffer.get()),
                        MeasurementCodec.unsignedByte(buffer.get())
                )
        );
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, GatewayContext, GattProvider> stateMachine, ConnectionEvent event, GattProvider context) {
        progressCallback.onProgress(66);
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) context).getCharacteristic();
        GatewayContext gatewayContext = stateMachine.getContext();
        gatewayContext.setSoftwareVersions(parseVersions(gatewayContext, characteristic.getValue()));
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, context);
    }

}
