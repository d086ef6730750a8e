/*
 * Builds an INSPECTOR_EF SensorDevice from two parts of the advertisement. The little-endian
 * service data under DERIVED_UUID_TWO supplies a measurement period base and a temperature. The
 * first manufacturer entry supplies the battery flag and an 8-byte serial, written out as
 * upper-case hex. The result holds a single temperature measurement, keyed by its type code.
 */
package pl.miberen.sdk.scan;

import java.nio.Buffer;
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

class InspectorEfConverter implements DeviceConverter {

  private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  private static String toHex(final byte[] bytes) {
    final int l = bytes.length;
    // The output is twice the input length; for example, the bytes {0x1A, 0xF0} give "1af0".
    final char[] out = new char[l << 1];

    // two characters form the hex value.
    for (int i = 0, j = 0; i < l; i++) {
      // Masking before the unsigned shift keeps sign extension out: for the byte 0xAB, 0xF0 & 0xAB
      // is 0xA0, and shifting it by 4 gives index 10, which is 'a'.
      out[j++] = HEX_DIGITS[(0xF0 & bytes[i]) >>> 4];
      out[j++] = HEX_DIGITS[0x0F & bytes[i]];
    }
    return new String(out);
  }

  private String readSerial(final ByteBuffer buffer) {
    final byte[] serialBytes = new byte[8];
    ((Buffer) buffer).position(4);
    buffer.get(serialBytes);
    return toHex(serialBytes).toUpperCase();
  }

  @Override
  public Device convert(final ScanEntry scanEntry) {
    final AdvertisementData scanData = scanEntry.getRecord();

    final byte[] serviceData = scanData.getServiceData(SdkConstants.DERIVED_UUID_TWO);
    final ByteBuffer serviceDataBuffer = MeasurementCodec.wrapBuffer(serviceData, ByteOrder.LITTLE_ENDIAN);
    // Relative reads move the position forward, so the period base comes from bytes 0–1 and the
    // temperature from bytes 2–3.
    final int measurementPeriodBase = serviceDataBuffer.getChar();
    final double temperature = MeasurementCodec.decodeSignedHundredths(serviceDataBuffer.getChar());

    final byte[] manufacturerData = scanData.getManufacturerDataAll().valueAt(0);
    final ByteBuffer manufacturerBuffer = MeasurementCodec.wrapBuffer(manufacturerData, ByteOrder.LITTLE_ENDIAN);
    // An absolute read at index 1; readSerial sets its own position afterwards, so the order of
    // these two calls does not matter.
    final boolean isBatteryOk = MeasurementCodec.isBatteryOk(manufacturerBuffer.get(1));

    final String serialNumber = readSerial(manufacturerBuffer);

    final Map<Integer, Measurement> measurements = new TreeMap<>();
    measurements.put(MeasurementCodec.measurementTypeCode(Measurement.Type.TEMPERATURE), Temperature.of(temperature));

    // Version 0 has no effect on connectivity, because SensorDevice reports NOT_CONNECTABLE for
    // INSPECTOR_EF without checking the version.
    final DeviceData info = new DeviceData(
            serialNumber, // serial number
            scanData.getDeviceName(), // name
            scanEntry.getRssi(), // rssi
            measurementPeriodBase, // measurement period base
            0, // period
            new SoftwareVersion(0), // software version
            isBatteryOk, // battery ok
            measurements); // measurements

    return new SensorDevice(DeviceType.INSPECTOR_EF, info);
  }

}
