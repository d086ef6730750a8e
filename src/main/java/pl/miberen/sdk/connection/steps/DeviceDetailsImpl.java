/*
 * Holds a fixed snapshot of a device's details and derives memory figures from it. create maps
 * DeviceInfo getters onto the private constructor, which works out capacity once. getMemoryUsage,
 * getMeasurementTimeLeft and isMemoryFull are then computed on each call from capacity, sample
 * count and period. All fields are final.
 */
package pl.miberen.sdk.connection.steps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.api.connection.DeviceDetails;
import pl.miberen.sdk.api.connection.PowerLost;
import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.scan.SoftwareVersion;

class DeviceDetailsImpl implements DeviceDetails {
    @NonNull
    private final String address;
    /**
     * Number of samples the device can hold, fixed at construction from the software version and
     * the divisor.
     */
    private final int capacity;
    @Nullable
    private final String commitId;
    private final int period;
    @NonNull
    private final PowerLost powerLost;
    /**
     * Compared with SdkConstants.EPOCH in isReset.
     */
    private final long resetTimestamp;
    private final int samplesCount;
    private final boolean invalidSample;
    @NonNull
    private final Map<Integer, Measurement.Type> measurementTypes;
    @NonNull
    private final SoftwareVersion softwareVersion;

    /**
     * Capacity is 0x1d4c0 (120000) divided by version for software 4 or later, and 0xdf20 (57120)
     * divided by version otherwise. With version 4 on software 4 that gives 30000. A version of 0
     * throws ArithmeticException from the integer division.
     */
    private DeviceDetailsImpl(@NonNull String address,
                              int period,
                              int samplesCount,
                              long resetTimestamp,
                              int version,
                              @NonNull PowerLost powerLost,
                              boolean invalidSample,
                              @NonNull Map<Integer, Measurement.Type> measurementTypes,
                              @NonNull SoftwareVersion softwareVersion,
                              @Nullable String commitId) {
        this.address = address;
        this.period = period;
        this.samplesCount = samplesCount;
        this.resetTimestamp = resetTimestamp;
        //capacity depends on software version
        this.capacity = (softwareVersion.isAtLeast(new SoftwareVersion(4)) ? 0x1d4c0 : 0xdf20) / version;
        this.powerLost = powerLost;
        this.invalidSample = invalidSample;
        this.measurementTypes = measurementTypes;
        this.commitId = commitId;
        this.softwareVersion = softwareVersion;
    }

    public static DeviceDetails create(@NonNull String deviceAddress,
                                       @NonNull DeviceInfo deviceInfo,
                                       @NonNull PowerLost powerLost,
                                       boolean invalidSample,
                                       @NonNull Map<Integer, Measurement.Type> measurementTypes,
                                       @NonNull SoftwareVersion softwareVersion,
                                       @Nullable String commit) {
        // The DeviceInfo getters are mapped by position: end time becomes the reset timestamp and
        // count the version divisor.
        return new DeviceDetailsImpl(deviceAddress,
                deviceInfo.getPeriod(),
                deviceInfo.getSampleCount(),
                deviceInfo.getEndTime(),
                deviceInfo.getCount(),
                powerLost,
                invalidSample,
                measurementTypes,
                softwareVersion,
                commit);
    }

    @NonNull
    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public int getCapacity() {
        return capacity;
    }

    @Nullable
    @Override
    public String getCommitId() {
        return commitId;
    }

    @Override
    public long getMeasurementTimeLeft() {
        // Uses integer arithmetic, clamped at zero: capacity 30000, 29000 samples and period 60
        // give 1000 * 60 / 60 = 1000, and more samples than capacity gives 0.
        return Math.max(((getCapacity() - getSamplesCount()) * getPeriod()) / 60, 0);
    }

    @NonNull
    @Override
    public Map<Integer, Measurement.Type> getMeasurementTypes() {
        return measurementTypes;
    }

    @Override
    public double getMemoryUsage() {
        // Capped at 100: 15000 of 30000 samples gives 50.0, and 40000 of 30000 gives 100. A
        // capacity of 0 gives Infinity, capped to 100, or NaN when there are no samples.
        return Math.min((double) getSamplesCount() / (double) getCapacity() * 100, 100);
    }

    @Override
    public int getPeriod() {
        return period;
    }

    @NonNull
    @Override
    public PowerLost getPowerLost() {
        return powerLost;
    }

    @Override
    public long getResetTimestamp() {
        return resetTimestamp;
    }

    @Override
    public int getSamplesCount() {
        return samplesCount;
    }

    @NonNull
    @Override
    public SoftwareVersion getSoftwareVersion() {
        return softwareVersion;
    }

    @Override
    public boolean hasInvalidSample() {
        return invalidSample;
    }

    @Override
    public boolean isMemoryFull() {
        // Double.compare treats NaN as greater than any value, so a NaN usage also counts as full.
        return Double.compare(getMemoryUsage(), 100d) >= 0;
    }

    @Override
    public boolean isReset() {
        // True only when the reset timestamp is later than EPOCH's getTime value; an equal
        // timestamp is not a reset.
        return resetTimestamp > SdkConstants.EPOCH.getTime();
    }
}
