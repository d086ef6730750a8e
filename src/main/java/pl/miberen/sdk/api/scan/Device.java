package pl.miberen.sdk.api.scan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import pl.miberen.sdk.api.measurement.Measurement;

/**
 * Interface representing a Device reported via OnScanResultCallback.
 *
 * @see OnScanResultCallback
 */
public interface Device {
    /**
     * Returns Bluetooth address of the Miberen device represented as 12 digit hex number.
     */
    @NonNull
    String getAddress();

    /**
     * Serial number as a non-null string; format is set by the implementation.
     */
    @NonNull
    String getSerialNumber();

    @NonNull
    String getName();

    /**
     * Signal strength as reported by the scan, typically a negative dBm value.
     */
    int getRssi();

    @NonNull
    SoftwareVersion getSoftwareVersion();

    /**
     * Returns value of Miberen device's rolling counter.
     */
    int getCounter();

    @NonNull
    BatteryStatus getBatteryStatus();

    @NonNull
    EncryptionStatus getEncryptionStatus();

    @NonNull
    String getEncryptionKey();

    @NonNull
    ConnectivityStatus getConnectivityStatus();

    /**
     * Reported period as a raw int; the unit is not fixed by this interface.
     */
    int getPeriod();

    @NonNull
    Set<Feature> getFeatures();

    /**
     * Null when the device reports no calibration date.
     */
    @Nullable
    Date getCalibrationDate();

    /**
     * Measurements keyed by an integer slot; empty map when none were decoded.
     */
    @NonNull
    Map<Integer, Measurement> getMeasurements();

    enum BatteryStatus {
        LOW, OK
    }

    /**
     * Device's statuses based on connectivity.
     */
    enum ConnectivityStatus {
        CONNECTABLE,
        NOT_CONNECTABLE,
        VERSION_NOT_SUPPORTED,
        BOOTLOADER_MODE
    }

    /**
     * Devices encryption states.
     */
    enum EncryptionStatus {
        NOT_SUPPORTED,
        DISABLED,
        DISABLED_UNEXPECTED,
        ENABLED,
        MISSING_KEY,
        INVALID_KEY
    }

    enum Feature {
        BINARY,
        NBIOT,
        BEACON,
        GATEWAY,
    }
}
