/*
 * Builds a BeaconDevice from a scan entry by reading fixed offsets of the little-endian
 * manufacturer data for id 620. The serial is byte 1, the period bytes 6–7, the software version
 * byte 8 and the battery flag byte 9. The result carries no measurements.
 */
package pl.miberen.sdk.scan;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;

import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.api.scan.SoftwareVersion;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

class BasicDeviceConverter implements DeviceConverter {

  @Override
  public Device convert(final ScanEntry scanEntry) {
    final AdvertisementData scanData = scanEntry.getRecord();

    // Every read below uses an absolute index and leaves the buffer position alone, so the reads
    // can come in any order; the payload must span at least 10 bytes.
    final ByteBuffer manufacturerData = MeasurementCodec.wrapBuffer(scanData.getManufacturerData(620), ByteOrder.LITTLE_ENDIAN);
    final int serialNumber = MeasurementCodec.unsignedByte(manufacturerData.get(1));
    final int period = MeasurementCodec.decodeHoursToMinutes(manufacturerData.getChar(6));
    final SoftwareVersion softwareVersion = new SoftwareVersion(MeasurementCodec.unsignedByte(manufacturerData.get(8)));
    final boolean isBatteryOk = MeasurementCodec.isBatteryOk((manufacturerData.get(9)));

    final DeviceData info = new DeviceData(scanEntry.getDevice().getAddress(),
            scanData.getDeviceName(),
            scanEntry.getRssi(),
            serialNumber,
            period,
            softwareVersion,
            isBatteryOk,
            Collections.emptyMap());

    return new BeaconDevice(info);
  }

}
