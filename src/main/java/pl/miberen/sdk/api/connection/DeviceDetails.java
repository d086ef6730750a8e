/*
 * Read-only view of device state: the address, sample count and capacity, memory use, reset and
 * power-loss details, measurement types keyed by integer, software version and an optional commit
 * id.
 */
package pl.miberen.sdk.api.connection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.scan.SoftwareVersion;

public interface DeviceDetails {

    /**
     * These are the four transmission power levels accepted by executeSetTxPowerLevel.
     */
    enum TxPowerLevel {
        LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4
    }

    @NonNull
    String getAddress();

    int getSamplesCount();

    int getCapacity();

    double getMemoryUsage();

    boolean isReset();

    long getResetTimestamp();

    @NonNull
    PowerLost getPowerLost();

    int getPeriod();

    boolean isMemoryFull();

    long getMeasurementTimeLeft();

    boolean hasInvalidSample();

    @NonNull
    Map<Integer, Measurement.Type> getMeasurementTypes();

    @NonNull
    SoftwareVersion getSoftwareVersion();

    @Nullable
    String getCommitId();
}
