/*
 * Device view of a sensor built from DeviceData and its DeviceType. Most getters forward to the
 * data, the features come from two flag bits, and INSPECTOR_EF devices report NOT_CONNECTABLE and
 * a fixed name. Equality and hash code use only the address, which is taken from the data.
 */
package pl.miberen.sdk.scan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.api.scan.SoftwareVersion;

class SensorDevice implements Device {

  private DeviceType type;
  private Set<Feature> features;
  private DeviceData info;
  private String address;

  SensorDevice(final DeviceType type, final DeviceData info) {
    this.type = type;
    this.info = info;
    this.address = info.getAddress();
    initFeatures(info);
  }

  /**
   * Features are fixed at construction: bit 3 adds BINARY and bit 4 adds NBIOT, and a device can
   * have both.
   */
  private void initFeatures(final DeviceData info) {
    this.features = new HashSet<>();
    if (info.isBit3Set()) {
      features.add(Device.Feature.BINARY);
    }
    if (info.isBit4Set()) {
      features.add(Device.Feature.NBIOT);
    }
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
    // A null address never counts as equal; any Device implementation with the same address does,
    // including a BootloaderDevice.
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
    return info.getCalibrationDate();
  }

  @NonNull
  @Override
  public ConnectivityStatus getConnectivityStatus() {
    // Other types can connect only up to major version 5: major 5 gives CONNECTABLE, major 6 gives
    // VERSION_NOT_SUPPORTED.
    if (type == DeviceType.INSPECTOR_EF) {
      return ConnectivityStatus.NOT_CONNECTABLE;
    }
    return getSoftwareVersion().getMajor() <= 5 ?
            ConnectivityStatus.CONNECTABLE :
            ConnectivityStatus.VERSION_NOT_SUPPORTED;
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
    return info.getEncryptionStatus();
  }

  @NonNull
  @Override
  public Set<Feature> getFeatures() {
    return features;
  }

  @NonNull
  @Override
  public Map<Integer, Measurement> getMeasurements() {
    return info.getMeasurements();
  }

  @NonNull
  @Override
  public String getName() {
    // For INSPECTOR_EF the advertised name is ignored and a fixed label is returned.
    return type != DeviceType.INSPECTOR_EF ? info.getName() : "Example Sensor";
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
    return address != null ? address.hashCode() : 0;
  }

}
