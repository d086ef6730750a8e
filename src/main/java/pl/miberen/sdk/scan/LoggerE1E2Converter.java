/*
 * Builds a SensorDevice for LOGGER_E1 or INSPECTOR_E2 from fixed offsets in the little-endian
 * manufacturer data for id 620. Temperature is always added; humidity is added only when the fifth
 * character of the address is '3'. The measurements are then keyed by type code in a sorted map.
 */
package pl.miberen.sdk.scan;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pl.miberen.sdk.api.measurement.Humidity;
import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.measurement.Temperature;
import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.api.scan.SoftwareVersion;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

class LoggerE1E2Converter implements DeviceConverter {

  private final DeviceType deviceType;

  LoggerE1E2Converter(final DeviceType deviceType) {
    // Any other type throws IllegalArgumentException, so an instance can only produce these two
    // types.
    if (deviceType == DeviceType.LOGGER_E1 || deviceType == DeviceType.INSPECTOR_E2) {
      this.deviceType = deviceType;
    } else {
      throw new IllegalArgumentException("Incorrect device type for this converter");
    }
  }

  @Override
  public Device convert(final ScanEntry scanEntry) {
    final AdvertisementData scanData = scanEntry.getRecord();

    final ByteBuffer manufacturerData = MeasurementCodec.wrapBuffer(scanData.getManufacturerData(620), ByteOrder.LITTLE_ENDIAN);
    // Absolute reads: serial at byte 1, humidity at byte 2, temperature at bytes 4–5, period at
    // bytes 6–7, version at byte 8 and battery at byte 9. Byte 3 is skipped, and the payload must
    // span 10 bytes.
    final int serialNumber = MeasurementCodec.unsignedByte(manufacturerData.get(1));
    final int humidity = MeasurementCodec.decodeHumidity(manufacturerData.get(2));
    final double temperature = MeasurementCodec.decodeSignedHundredths(manufacturerData.getChar(4));
    final int period = MeasurementCodec.decodeHoursToMinutes(manufacturerData.getChar(6));
    final SoftwareVersion softwareVersion = new SoftwareVersion(MeasurementCodec.unsignedByte(manufacturerData.get(8)));
    final boolean isBatteryOk = MeasurementCodec.isBatteryOk((manufacturerData.get(9)));

    final List<Measurement> measurements = new ArrayList<>();
    measurements.add(Temperature.of(temperature));
    // Index 4 is the fifth character; for an address "E1:23:..." it is '3', so humidity is
    // included, while "E1:24:..." yields temperature only.
    if (scanEntry.getDevice().getAddress().charAt(4) == '3') {
      measurements.add(Humidity.of(humidity));
    }

    final Map<Integer, Measurement> measurementMap = new TreeMap<>();
    for (final Measurement measurement : measurements) {
      // The map key comes from the type code, so a second measurement of the same type would
      // replace the first; this list holds at most one of each type.
      measurementMap.put(MeasurementCodec.measurementTypeCode(measurement.getType()), measurement);
    }

    final DeviceData info = new DeviceData(scanEntry.getDevice().getAddress(),
            scanData.getDeviceName(),
            scanEntry.getRssi(),
            serialNumber,
            period,
            softwareVersion,
            isBatteryOk,
            measurementMap);


    return new SensorDevice(deviceType, info);
  }

}
