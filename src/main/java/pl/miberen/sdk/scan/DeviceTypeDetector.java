/*
 * Sorts one scan entry into a DeviceType by testing the Bluetooth address prefix, the advertised
 * service data and service UUIDs, and the length of the manufacturer payload. detect runs the
 * rules in a fixed order and returns the first match, so an entry that fits several rules gets the
 * earliest one. A new instance is made through create for each entry and holds that entry's device
 * and advertisement record.
 */
package pl.miberen.sdk.scan;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.ble.codec.AddressPrefixes;

final class DeviceTypeDetector {

  private final BluetoothDevice bluetoothDevice;
  private final AdvertisementData scanData;

  private DeviceTypeDetector(final ScanEntry scanEntry) {
    bluetoothDevice = scanEntry.getDevice();
    scanData = scanEntry.getRecord();
  }

  static DeviceTypeDetector create(final ScanEntry scanEntry) {
    return new DeviceTypeDetector(scanEntry);
  }

  // 620 is the manufacturer id carried in the advertisement
  private boolean hasSensorFlag() {
    return scanData.hasManufacturerData(620);
  }

  private boolean hasPayloadLength(final int length) {
    // Looks only at the first manufacturer entry, whatever its id. Every caller runs hasSensorFlag
    // first and && short-circuits, so a manufacturer entry is present whenever this runs.
    final byte[] manufacturerSpecificData = scanData.getManufacturerDataAll().valueAt(0);
    return manufacturerSpecificData.length == length;
  }

  private boolean hasService(final UUID uuid) {
    return scanData.hasServiceData(uuid);
  }

  private boolean hasCharacteristic(final UUID uuid) {
    // Tests the record's list of advertised service UUIDs, not its service data.
    return scanData.hasServiceUuid(uuid);
  }

  private boolean addressStartsWith(final String addressLetter) {
    return bluetoothDevice.getAddress().startsWith(addressLetter);
  }

  private boolean isBeaconEb() {
    // Tells the beacon apart from LOGGER_E1, which has the same length and service rules, by its
    // Eb00 address prefix alone.
    return isMiberenAddress()
            && !hasService(SdkConstants.DERIVED_UUID_TWO)
            && hasSensorFlag()
            && hasPayloadLength(10);
  }

  private boolean isMiberenAddress() {
    return AddressPrefixes.hasEb00Prefix(bluetoothDevice.getAddress());
  }

  private boolean isBootloaderMode() {
    // The only rule that never looks at the manufacturer payload; it needs a v4 address plus one
    // of two advertised UUIDs.
    return isV4Address()
            && (hasCharacteristic(SdkConstants.DERIVED_UUID_THREE) || hasCharacteristic(SdkConstants.TIME_BASED_UUID));
  }

  private boolean isLoggerE0() {
    return isLegacyAddress()
            && addressStartsWith("E0")
            && hasService(SdkConstants.DERIVED_UUID_ONE);
  }

  private boolean isLoggerE1() {
    return isLegacyAddress()
            && addressStartsWith("E1")
            && !hasService(SdkConstants.DERIVED_UUID_TWO)
            && hasSensorFlag()
            && hasPayloadLength(10);
  }

  private boolean isInspectorE2() {
    // Unlike LOGGER_E1, this rule does not exclude DERIVED_UUID_TWO service data; the E1/E2
    // address prefix separates the two.
    return isLegacyAddress()
            && addressStartsWith("E2")
            && hasSensorFlag()
            && hasPayloadLength(10);
  }

  private boolean isInspectorEf() {
    // The only rule that needs a 12-byte payload; InspectorEfConverter reads 8 serial bytes from
    // offset 4, so it relies on exactly this length.
    return isNotLegacyAddress()
            && hasCharacteristic(SdkConstants.APP_UUID)
            && hasService(SdkConstants.DERIVED_UUID_TWO)
            && hasSensorFlag()
            && hasPayloadLength(12);
  }

  private boolean isV4Address() {
    return AddressPrefixes.hasMacPrefix(bluetoothDevice.getAddress());
  }

  private boolean isGateway() {
    // No address test here, so any named entry whose first manufacturer payload is 21 bytes long
    // is a gateway unless an earlier rule matched.
    return hasSensorFlag() && hasPayloadLength(21);
  }

  private boolean isNotLegacyAddress() {
    return !isLegacyAddress();
  }

  private boolean isInspectorV4() {
    return isV4Address() && hasSensorFlag() && hasPayloadLength(24);
  }

  /**
   * Package-visible, unlike the other rules, so other classes in the package can test the address
   * pattern by itself.
   */
  boolean isLegacyAddress() {
    return AddressPrefixes.matchesVersionPattern(bluetoothDevice.getAddress());
  }

  DeviceType detect() {
    // An entry without a device name is never classified, whatever else it advertises.
    if (!scanData.hasDeviceName()) {
      return DeviceType.UNKNOWN;
    } else if (isInspectorV4()) {
      return DeviceType.INSPECTOR_V4;
    } else if (isLoggerE1()) {
      return DeviceType.LOGGER_E1;
    } else if (isInspectorE2()) {
      return DeviceType.INSPECTOR_E2;
    } else if (isLoggerE0()) {
      return DeviceType.LOGGER_E0;
    } else if (isInspectorEf()) {
      return DeviceType.INSPECTOR_EF;
    } else if (isBeaconEb()) {
      return DeviceType.BEACON_EB;
    } else if (isGateway()) {
      return DeviceType.GATEWAY;
    } else if (isBootloaderMode()) {
      // Checked last, so an entry that also fits a payload-length rule is classified as that
      // device instead.
      return DeviceType.BOOTLOADER_MODE;
    } else {
      return DeviceType.UNKNOWN;
    }
  }

}
