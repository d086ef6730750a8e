/*
 * Handles an installation session: live notifications and acknowledgements of a command. On
 * CHARACTERISTIC_CHANGED with a value the session reports as changed, it stores that value,
 * decodes it into InstallationData, gives it to the session's callback, reports progress from the
 * seconds left and closes the connection once that count leaves 1 to 300. On CHARACTERISTIC_READ
 * it validates a five-byte acknowledgement. Any other event is ignored. Progress goes to the
 * callback passed in; results go to the one the session holds.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.InstallationData;
import pl.miberen.sdk.api.connection.nbiot.RegistrationStatus;
import pl.miberen.sdk.api.scan.SoftwareVersion;
import pl.miberen.sdk.exceptions.InvalidCrcException;
import pl.miberen.sdk.exceptions.InvalidPinException;
import pl.miberen.sdk.exceptions.InvalidResponseException;

class InstallationDataHandler extends BaseStateHandler<InstallationSession> {

    /**
     * Gets progress values derived from the seconds left, not the decoded data.
     */
    private final OnProgressCallback progressCallback;

    InstallationDataHandler(final OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @NonNull
    private InstallationData parseInstallationData(@NonNull final byte[] value) {
        // Big-endian layout: bytes 0-1 serial, 2-3 battery, 4 RSSI, 5-8 timestamp in seconds, 9
        // registration status, 10 ping status, 11 major and 12 minor version, 13 bytes in all.
        final ByteBuffer byteBuffer = MeasurementCodec.wrapBuffer(value, ByteOrder.BIG_ENDIAN);
        char serialNum = byteBuffer.getChar();
        charToInt(serialNum);
        double batteryVoltage = MeasurementCodec.decodeTenths(MeasurementCodec.signExtendChar(byteBuffer.getChar()));
        int rssi = parseUnsignedByte(byteBuffer.get());
        final Date timestamp = MeasurementCodec.secondsToDate(byteBuffer.getInt());
        final RegistrationStatus registrationStatus = MeasurementCodec.decodeRegistrationStatus(byteBuffer.get());
        // A ping byte other than 0 or 1 throws here, so no result is delivered and progress is not
        // reported for that notification.
        final InstallationData.PingStatus pingStatus = parsePingStatus(byteBuffer.get());
        byte majorVersion = byteBuffer.get();
        byte minorVersion = byteBuffer.get();

        return new InstallationData(serialNum, batteryVoltage, rssi, timestamp,
                registrationStatus, pingStatus, new SoftwareVersion(majorVersion, minorVersion).toString());
    }

    private InstallationData.PingStatus parsePingStatus(byte pingStatusByte) {
        switch (pingStatusByte) {
            case 0:
                return InstallationData.PingStatus.FAILED;
            case 1:
                return InstallationData.PingStatus.SUCCESSFUL;
            default:
                // Throwing rather than mapping to a default keeps an unknown ping value from being
                // reported as failed or successful.
                throw new IllegalStateException("Unknown ping value: " + pingStatusByte);
        }
    }

    private int parseUnsignedByte(byte value) {
        return MeasurementCodec.unsignedByte(value);
    }

    private void checkAcknowledgement(@NonNull final InstallationSession session, @NonNull final byte[] value) {
        // Anything not exactly five bytes with a 0x66 or 0x55 header is ignored without error.
        if (((value.length != 5) || ((value[0] != (byte) 0x66) && (value[0] != (byte) 0x55)))) return;
        final ResponseStatus.Status status = ResponseStatus.parseStatus(value[2]);
        ResponseStatus.checkStatus(status);
        // A command byte other than 0x2B is ignored too, but only after checkStatus has seen the
        // status byte.
        if (value[1] != (byte) 0x2B) return;
        // The checksum is keyed by the session address.
        if (!Checksum.verifyChecksum(session.getAddress(), value)) {
            throw new InvalidCrcException(HexUtils.toHexString(value));
        }
        // After the checksum, OK returns quietly, INVALID_PASSWORD becomes InvalidPinException and
        // any other status becomes InvalidResponseException.
        if (status == ResponseStatus.Status.OK) return;
        if (status == ResponseStatus.Status.INVALID_PASSWORD) {
            throw new InvalidPinException();
        }
        throw new InvalidResponseException(HexUtils.toHexString(value));
    }

    @Override
    public void handle(@NonNull StateMachine<ConnectionEvent, InstallationSession, GattProvider> machine, @NonNull ConnectionEvent event, @NonNull GattProvider gattProvider) {
        final BluetoothGatt gatt = gattProvider.getGatt();
        final BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt);
        final InstallationSession installationContext = machine.getContext();
        byte[] value = characteristic.getValue();
        if (event == ConnectionEvent.CHARACTERISTIC_CHANGED) {
            // A repeat of a value the session reports as unchanged is skipped, so the callback and
            // progress are not fired twice for it.
            if (installationContext.isChanged(value)) {
                // The value is stored before parsing, so it is recorded even if parsing then
                // throws.
                installationContext.setLastData(value);
                final InstallationData installationData = parseInstallationData(value);
                installationContext.getInstallationCallback().onResult(installationData);
                final int secondsLeft = installationData.getSecondsLeft();
                // Integer division over a 300-second window: 150 seconds left gives (300-150)/3 =
                // 50, 0 gives 100, and 301 gives -1/3, which truncates to 0.
                final int progress = (300 - secondsLeft) / 3;
                progressCallback.onProgress(progress);
                // Closes once the count runs out or lies above the 300-second window; progress has
                // already been reported for this value.
                if (secondsLeft <= 0 || secondsLeft > 300) {
                    machine.handleEvent(ConnectionEvent.CLOSE_CONNECTION, gattProvider);
                }
            }
        } else if (event == ConnectionEvent.CHARACTERISTIC_READ) {
            // Read events only validate; no data is stored and no event is fired.
            checkAcknowledgement(installationContext, value);
        }
    }

    private int charToInt(char value) {
        return value;
    }
}
