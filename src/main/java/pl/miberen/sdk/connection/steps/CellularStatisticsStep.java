/*
 * Turns the sensor's reply to a cellular statistics request into a CellularStatistics value and
 * stores it on the CellularDevice context. handle takes the value already read into the
 * characteristic. parseStatistics then checks the command byte, decodes the reply for header 0x66,
 * verifies the checksum, and checks status and header. buildStatistics reads fixed big-endian
 * offsets and passes each raw field to a small converter. Converters turn sentinel values into
 * null and throw IllegalArgumentException on unknown codes, so one bad field aborts the whole
 * parse.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.CellularStatistics;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class CellularStatisticsStep extends BaseStateHandler<CellularDevice> {
    private OnProgressCallback progressCallback;

    CellularStatisticsStep(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Reports 66 percent, parses the reply and moves the machine on with CLOSE_CONNECTION. If
     * parsing throws, the statistics stay unset and no event is fired.
     */
    @Override
    public void handle(StateMachine<ConnectionEvent, CellularDevice, GattProvider> stateMachine,
                             ConnectionEvent state,
                             GattProvider currentGatt) {
        progressCallback.onProgress(66);
        // currentGatt must be a GattCharacteristicHolder here; any other provider makes the cast
        // throw ClassCastException.
        BluetoothGattCharacteristic characteristic = ((GattCharacteristicHolder) currentGatt).getCharacteristic();
        CellularDevice cellularDevice = stateMachine.getContext();
        cellularDevice.setCellularStatistics(parseStatistics(cellularDevice, characteristic.getValue()));
        stateMachine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, currentGatt);
    }

    private CellularStatistics parseStatistics(CellularDevice cellularDevice, byte[] response) {
        // The status comes from byte 2 of the raw reply, before any decoding, and is not read
        // again afterwards. checkStatus runs before the command byte or checksum is looked at.
        ResponseStatus.Status responseStatus = ResponseStatus.parseStatus(response[2]);
        ResponseStatus.checkStatus(responseStatus);
        // Only replies whose second byte is 0x39 are parsed; any other value falls through to
        // InvalidResponseException.
        if (response[1] == 0x39) {
            // encrypted responses are decoded before the checksum is verified
            if (response[0] == 0x66) {
                response = AesUtils.encryptBodyAfterTrailer(response, cellularDevice.getCount(), cellularDevice.getName());
            }
            // The checksum is keyed by the device address and, for a 0x66 header, covers the
            // decoded bytes.
            if (!Checksum.verifyChecksum(cellularDevice.getAddress(), response)) {
                throw new InvalidCrcException(HexUtils.toHexString(response));
            }
            // An active device must answer with header 0x66 and an inactive one with 0x55. An OK
            // status with the other header is rejected as an invalid response.
            byte header = (byte) (cellularDevice.isActive() ? 0x66 : 0x55);
            if (responseStatus == ResponseStatus.Status.OK && response[0] == header) {
                return buildStatistics(response, cellularDevice);
            }
            if (responseStatus == ResponseStatus.Status.INVALID_PASSWORD) {
                throw new InvalidPinException();
            }
        }
        // Reached for a wrong command byte, a header mismatch, or any status other than OK and
        // INVALID_PASSWORD that checkStatus let through.
        throw new InvalidResponseException(HexUtils.toHexString(response));
    }

    /**
     * Field offsets after the three-byte header: 3 technology mask, 4 current technology, 5
     * registration, 6 optional byte, 7-8 byte pair, 9-12 seconds, 13 communication, 14 SIM, 15-18
     * address int, 19 ECL, 20-23 optional int, 24-25 optional char, 26-29 seconds, 30-33 plain
     * int. ICCID is copied from bytes 34-48 (15 bytes). IMSI comes from 49-70 (22 bytes) when
     * supportsCellularStatistics is true, else from 49-67 (19 bytes).
     */
    private CellularStatistics buildStatistics(final byte[] data, CellularDevice cellularDevice) {
        ByteBuffer byteBuffer = MeasurementCodec.wrapBuffer(data, ByteOrder.BIG_ENDIAN);
        // Skips the header, command and status bytes. Each get call below advances the position,
        // so the argument order is the wire order.
        byteBuffer.position(3);
        return new CellularStatistics(
                toSupportedTechnologies(byteBuffer.get()),
                toCurrentTechnology(byteBuffer.get()),
                MeasurementCodec.decodeRegistrationStatus(byteBuffer.get()),
                readOptionalUnsigned(byteBuffer.get()),
                formatTwoBytes(byteBuffer.getChar()),
                MeasurementCodec.secondsToDate(byteBuffer.getInt()),
                toCommunicationStatus(byteBuffer.get()),
                toSimCardStatus(byteBuffer.get()),
                readOptionalNumber(byteBuffer.getInt()),
                toEclLevel(byteBuffer.get()),
                readOptionalText(byteBuffer.getInt()),
                readOptionalHexChar(byteBuffer.getChar()),
                MeasurementCodec.secondsToDate(byteBuffer.getInt()),
                byteBuffer.getInt(),
                readIccid(Arrays.copyOfRange(data, 34, 49)),
                readImsi(Arrays.copyOfRange(data, 49, cellularDevice.supportsCellularStatistics() ? 71 : 68))
        );
    }

    @Nullable
    private String readOptionalText(final int value) {
        // All four bytes 0xFF (-1) mean no value; any other int is returned as the hex text of its
        // bytes.
        if (value == -1) {
            return null;
        }
        return HexUtils.toHexString(MeasurementCodec.intToBytes(value));
    }

    @NonNull
    private String readIccid(final byte[] iccid) {
        return MeasurementCodec.bytesToString(iccid);
    }

    @NonNull
    private String readImsi(final byte[] imsi) {
        return MeasurementCodec.bytesToString(imsi);
    }

    @Nullable
    private String readOptionalNumber(final int value) {
        // -1 marks an absent value; any other int is formatted by MeasurementCodec.ipToString.
        if (value == -1) {
            return null;
        }
        return MeasurementCodec.ipToString(value);
    }

    @NonNull
    private CellularStatistics.CommunicationStatus toCommunicationStatus(final byte value) {
        // Codes 0 to 9 map in order; any other byte throws and aborts buildStatistics.
        switch (value) {
            case 0:
                return CellularStatistics.CommunicationStatus.OK;
            case 1:
                return CellularStatistics.CommunicationStatus.SERVER_ERROR;
            case 2:
                return CellularStatistics.CommunicationStatus.ENCODING_ERROR;
            case 3:
                return CellularStatistics.CommunicationStatus.SOCKET_ERROR;
            case 4:
                return CellularStatistics.CommunicationStatus.TIMEOUT;
            case 5:
                return CellularStatistics.CommunicationStatus.MISMATCH;
            case 6:
                return CellularStatistics.CommunicationStatus.UNAUTHORIZED;
            case 7:
                return CellularStatistics.CommunicationStatus.UNEXPECTED_ERROR;
            case 8:
                return CellularStatistics.CommunicationStatus.NOT_REGISTERED;
            case 9:
                return CellularStatistics.CommunicationStatus.NOT_SUPPORTED;
            default:
                throw new IllegalArgumentException("Unknown communication status: " + value);
        }
    }

    /**
     * Returns the high and low bytes as "second first"; for 0x1234, "18 52".
     */
    @NonNull
    private String formatTwoBytes(char value) {
        int first = MeasurementCodec.unsignedByte((byte) (value & 0b11111111));
        int second = MeasurementCodec.unsignedByte((byte) (value >> 8));
        return second + " " + first;
    }

    @Nullable
    private String readOptionalHexChar(final char value) {
        // 0xFFFF marks an absent value; otherwise the two bytes come back as hex text.
        if (value == Character.MAX_VALUE) {
            return null;
        }
        return HexUtils.toHexString(MeasurementCodec.charToBytes(value));
    }

    @NonNull
    private CellularStatistics.EclLevel toEclLevel(final byte value) {
        switch (value) {
            case 0:
                return CellularStatistics.EclLevel.LEVEL_0;
            case 1:
                return CellularStatistics.EclLevel.LEVEL_1;
            case 2:
                return CellularStatistics.EclLevel.LEVEL_2;
            // The cast makes the case match the signed byte -1 that ByteBuffer.get returns for
            // 0xFF.
            case (byte) 0xFF:
                return CellularStatistics.EclLevel.LEVEL_UNKNOWN;
            default:
                throw new IllegalArgumentException("Unknown ecl level: " + value);
        }
    }

    @NonNull
    private CellularStatistics.SimCardStatus toSimCardStatus(final byte value) {
        switch (value) {
            case 0:
                return CellularStatistics.SimCardStatus.OK;
            case 1:
                return CellularStatistics.SimCardStatus.NOT_DETECTED_OR_ERROR;
            case 2:
                return CellularStatistics.SimCardStatus.PIN_REQUIRED;
            default:
                throw new IllegalArgumentException("Unknown sim card status: " + value);
        }
    }

    @NonNull
    private List<CellularStatistics.SupportedTechnology> toSupportedTechnologies(final byte value) {
        List<CellularStatistics.SupportedTechnology> supportedTechnologies = new ArrayList<>();
        // Bit value 2 adds NBIOT and 4 adds LTE_M, in that order. Other bits are ignored, and a
        // mask with neither bit gives an empty list. Example: 0x06 gives [NBIOT, LTE_M] and 0x02
        // gives [NBIOT].
        int mask = MeasurementCodec.unsignedByte(value);
        if ((mask & 2) == 2) {
            supportedTechnologies.add(CellularStatistics.SupportedTechnology.NBIOT);
        }
        if ((mask & 4) == 4) {
            supportedTechnologies.add(CellularStatistics.SupportedTechnology.LTE_M);
        }
        return supportedTechnologies;
    }

    @NonNull
    private CellularStatistics.CurrentTechnology toCurrentTechnology(final byte value) {
        // A single code, not a bit mask like the supported technologies; values above 2 throw.
        switch (value) {
            case 0:
                return CellularStatistics.CurrentTechnology.UNKNOWN;
            case 1:
                return CellularStatistics.CurrentTechnology.NBIOT;
            case 2:
                return CellularStatistics.CurrentTechnology.LTE_M;
            default:
                throw new IllegalArgumentException("Unknown current technology: " + value);
        }
    }

    @Nullable
    private Integer readOptionalUnsigned(final byte value) {
        // Read unsigned, so 0xFF is 255, the absent marker; 0 to 254 are returned as an Integer.
        int unsignedValue = MeasurementCodec.unsignedByte(value);
        if (unsignedValue == 0xFF) {
            return null;
        }
        return unsignedValue;
    }
}
