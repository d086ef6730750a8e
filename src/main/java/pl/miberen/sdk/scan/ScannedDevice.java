/*
 * Presents a DeviceData as a Device, with the address and serial number copied at construction and
 * identity defined by address. Several getters return fixed values instead of reading the data:
 * connectable, encryption not supported, no calibration date, no measurements and only the GATEWAY
 * feature.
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

class ScannedDevice implements Device {

  private Set<Feature> features;
  private DeviceData data;
  private String address;
  private String serialNumber;

  ScannedDevice(DeviceData data) {
    this.data = data;
    this.address = data.getAddress();
    this.serialNumber = data.getSerialNumber();
    initFeatures();
  }

  /**
   * Equal to any Device of any class with the same address; a null address equals only the same
   * instance.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Device)) return false;

    Device that = (Device) o;

    return address != null && address.equals(that.getAddress());
  }

  @Override
  @NonNull
  public String getAddress() {
    return address;
  }

  @NonNull
  @Override
  public BatteryStatus getBatteryStatus() {
    // A false isBatteryOk maps to LOW.
    return data.isBatteryOk() ? BatteryStatus.OK : BatteryStatus.LOW;
  }

  @NonNull
  @Override
  public ConnectivityStatus getConnectivityStatus() {
    return ConnectivityStatus.CONNECTABLE;
  }

  @Override
  public int getCounter() {
    return data.getCounter();
  }

  @NonNull
  @Override
  public String getEncryptionKey() {
    return data.getEncryptionKey();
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

  @Nullable
  @Override
  public Date getCalibrationDate() {
    return null;
  }

  @NonNull
  @Override
  public Map<Integer, Measurement> getMeasurements() {
    return Collections.emptyMap();
  }

  @NonNull
  @Override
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

  @NonNull
  @Override
  public String getSerialNumber() {
    return serialNumber;
  }

  @NonNull
  @Override
  public SoftwareVersion getSoftwareVersion() {
    return data.getSoftwareVersion();
  }

  @Override
  public int hashCode() {
    // Hashes the address alone, in line with equals; a null address hashes to 0.
    return address != null ? address.hashCode() : 0;
  }

  /**
   * Each device gets its own set holding only GATEWAY.
   */
  private void initFeatures() {
    features = new HashSet<>();
    features.add(Feature.GATEWAY);
  }
}
