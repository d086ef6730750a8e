/*
 * Device view of a unit in bootloader mode. Most getters forward to the wrapped DeviceData.
 * Connectivity is always BOOTLOADER_MODE, encryption NOT_SUPPORTED, the calibration date null, the
 * measurements empty and the feature set empty. Equality and hash code use the address alone, so
 * this object equals any Device implementation that has the same address.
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

class BootloaderDevice implements Device {

  private Set<Feature> features;
  private String address;
  private DeviceData info;

  BootloaderDevice(final DeviceData info) {
    this.info = info;
    this.address = info.getAddress();
    // Nothing adds to this set, so getFeatures always returns an empty set; the same mutable
    // instance is handed out on each call.
    features = new HashSet<>();
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Device)) {
      return false;
    }
    final Device device = (Device) o;
    // A null address never counts as equal, not even to another device whose address is null.
    return address != null && address.equals(device.getAddress());
  }

  @NonNull
  @Override
  public String getAddress() {
    return address;
  }

  @NonNull
  @Override
  public BatteryStatus getBatteryStatus() {
    return info.isBatteryOk() ? BatteryStatus.OK : BatteryStatus.LOW;
  }

  @Nullable
  @Override
  public Date getCalibrationDate() {
    return null;
  }

  @NonNull
  @Override
  public ConnectivityStatus getConnectivityStatus() {
    return ConnectivityStatus.BOOTLOADER_MODE;
  }

  @Override
  public int getCounter() {
    return info.getCounter();
  }

  @NonNull
  @Override
  public String getEncryptionKey() {
    return info.getEncryptionKey();
  }

  @NonNull
  @Override
  public EncryptionStatus getEncryptionStatus() {
    return EncryptionStatus.NOT_SUPPORTED;
  }

  @NonNull
  @Override
  public Set<Feature> getFeatures() {
    return features;
  }

  @NonNull
  @Override
  public Map<Integer, Measurement> getMeasurements() {
    return Collections.emptyMap();
  }

  @NonNull
  @Override
  public String getName() {
    return info.getName();
  }

  @Override
  public int getPeriod() {
    return info.getPeriod();
  }

  @Override
  public int getRssi() {
    return info.getRssi();
  }

  @NonNull
  @Override
  public String getSerialNumber() {
    return info.getSerialNumber();
  }

  @NonNull
  @Override
  public SoftwareVersion getSoftwareVersion() {
    return info.getSoftwareVersion();
  }

  @Override
  public int hashCode() {
    // Matches equals: both are driven only by the address, and a null address hashes to 0.
    return address != null ? address.hashCode() : 0;
  }

}
