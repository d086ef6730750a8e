/*
 * Turns a scan entry for a device in bootloader mode into a BootloaderDevice using only its
 * address, name and RSSI. Serial and period are 0, the version is fixed at 4 and the battery is
 * reported OK.
 */
package pl.miberen.sdk.scan;

import java.util.Collections;

import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.api.scan.SoftwareVersion;

class BootloaderConverter implements DeviceConverter {

  @Override
  public Device convert(final ScanEntry scanEntry) {

    final AdvertisementData scanData = scanEntry.getRecord();

    final DeviceData info = new DeviceData(scanEntry.getDevice().getAddress(),
            scanData.getDeviceName(),
            scanEntry.getRssi(),
            0,
            0,
            new SoftwareVersion(4),
            true,
            Collections.emptyMap());

    return new BootloaderDevice(info);
  }

}
