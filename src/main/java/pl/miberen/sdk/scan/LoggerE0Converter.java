/*
 * Builds a LOGGER_E0 SensorDevice from the little-endian service data under DERIVED_UUID_ONE, read
 * in sequence: a 4-byte serial, a 2-byte temperature, a 2-byte period, a version byte and a
 * battery byte. A single temperature measurement is stored, keyed by its type code.
 */
package pl.miberen.sdk.scan;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.TreeMap;

import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.measurement.Temperature;
import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.api.scan.SoftwareVersion;
import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

class LoggerE0Converter implements DeviceConverter {

  @Override
  public Device convert(final ScanEntry scanEntry) {
    final AdvertisementData scanData = scanEntry.getRecord();

    final ByteBuffer serviceData = MeasurementCodec.wrapBuffer(scanData.getServiceData(SdkConstants.DERIVED_UUID_ONE), ByteOrder.LITTLE_ENDIAN);
    // Relative reads move the position forward, so the order of these lines is the field layout;
    // the service data needs 4 + 2 + 2 + 1 + 1 = 10 bytes.
    final int serialNumber = serviceData.getInt();
    final double temperature = MeasurementCodec.decodeSignedHundredths(serviceData.getChar());
    final int period = MeasurementCodec.decodeHoursToMinutes(serviceData.getChar());
    final SoftwareVersion softwareVersion = new SoftwareVersion(MeasurementCodec.unsignedByte(serviceData.get()));
    final boolean isBatteryOk = MeasurementCodec.isBatteryOk(serviceData.get());
    final Map<Integer, Measurement> measurements = new TreeMap<>();
    measurements.put(MeasurementCodec.measurementTypeCode(Measurement.Type.TEMPERATURE), Temperature.of(temperature));

    final DeviceData info = new DeviceData(scanEntry.getDevice().getAddress(),
            scanData.getDeviceName(),
            scanEntry.getRssi(),
            serialNumber,
            period,
            softwareVersion,
            isBatteryOk,
            measurements);

    return new SensorDevice(DeviceType.LOGGER_E0, info);
  }

}
