/*
 * Presents a beacon's DeviceData through the public Device interface, passing most values through
 * and fixing the rest. Beacons are never connectable, report encryption as not supported, and have
 * no measurements and no calibration date. Identity rests on the address alone, so two Device
 * objects with the same address are equal regardless of their readings.
 */
package pl.miberen.sdk.scan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.api.scan.SoftwareVersion;

class BeaconDevice implements Device {

    private DeviceData data;
    private String address;
    private Set<Feature> features;

    BeaconDevice(DeviceData data) {
        this.data = data;
        this.address = data.getAddress();
        initFeatures();
    }

    private void initFeatures() {
        features = new HashSet<>();
        // Every beacon has exactly the BEACON feature.
        features.add(Feature.BEACON);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Accepts any Device implementation, not only BeaconDevice, and compares by address. A
        // null address never equals anything but the same object.
        if (!(o instanceof Device)) return false;

        Device ib = (Device) o;
        return address != null && address.equals(ib.getAddress());
    }

    @Override
    @NonNull
    public String getAddress() {
        return address;
    }

    @Override
    @NonNull
    public BatteryStatus getBatteryStatus() {
        // Maps the single battery flag to OK or LOW.
        return data.isBatteryOk() ? BatteryStatus.OK : BatteryStatus.LOW;
    }

    @Override
    @NonNull
    public ConnectivityStatus getConnectivityStatus() {
        return ConnectivityStatus.NOT_CONNECTABLE;
    }

    @Override
    public int getCounter() {
        return data.getCounter();
    }

    @Override
    @NonNull
    public String getEncryptionKey() {
        // Returns whatever key DeviceData holds, even though the encryption status is
        // NOT_SUPPORTED.
        return data.getEncryptionKey();
    }

    @Override
    @NonNull
    public EncryptionStatus getEncryptionStatus() {
        return EncryptionStatus.NOT_SUPPORTED;
    }

    @Override
    @NonNull
    public Set<Feature> getFeatures() {
        return features;
    }

    @Override
    @NonNull
    public Map<Integer, Measurement> getMeasurements() {
        // Always an empty map; measurements held in DeviceData are ignored for beacons.
        return Collections.emptyMap();
    }

    @Override
    @NonNull
    public String getName() {
        return data.getName();
    }

    @Override
    public int getPeriod() {
        return data.getPeriod();
    }

    @Override
    public int getRssi() {
        return data.getRssi();
    }

    @Override
    @NonNull
    public String getSerialNumber() {
        return data.getSerialNumber();
    }

    @Override
    @NonNull
    public SoftwareVersion getSoftwareVersion() {
        return data.getSoftwareVersion();
    }

    @Override
    public int hashCode() {
        // Hashes the address only, matching equals.
        return address != null ? address.hashCode() : 0;
    }

    @Nullable
    @Override
    public Date getCalibrationDate() {
        return null;
    }
}
