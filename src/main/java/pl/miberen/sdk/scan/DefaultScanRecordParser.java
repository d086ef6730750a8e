/*
 * Builds a Device from a scan entry using only the address, advertised name, RSSI and manufacturer
 * data under identifier 620. Counter, period, battery state and measurements are fixed defaults.
 */
package pl.miberen.sdk.scan;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import pl.miberen.sdk.ble.codec.HexUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.api.scan.SoftwareVersion;

class DefaultScanRecordParser implements DeviceConverter {

  @Override
  public Device convert(ScanEntry entry) {
    AdvertisementData scanRecord = entry.getRecord();
    String address = entry.getDevice().getAddress();
    String name = scanRecord.getDeviceName();
    int rssi = entry.getRssi();

    byte[] serviceData = scanRecord.getManufacturerData(620);
    // The absolute gets below need at least 13 bytes of manufacturer data.
    ByteBuffer buffer = MeasurementCodec.wrapBuffer(serviceData, ByteOrder.LITTLE_ENDIAN);

    // Byte 12 is passed first and byte 11 second.
    SoftwareVersion softwareVersion = new SoftwareVersion(
        MeasurementCodec.unsignedByte(buffer.get(12)),
        MeasurementCodec.unsignedByte(buffer.get(11)));
    // Bytes 1 to 6 become a 12-character upper-case hex serial number.
    String serialNumber = HexUtils.toHexString(Arrays.copyOfRange(serviceData, 1, 7)).toUpperCase();
    int counter = 0;
    int period = 0;
    boolean batteryOk = true;
    Map<Integer, Measurement> measurementMap = Collections.emptyMap();
    DeviceData deviceData = new DeviceData(address, serialNumber, name,
        rssi, counter, period, softwareVersion, batteryOk, measurementMap);


    return new ScannedDevice(deviceData);
  }

}
