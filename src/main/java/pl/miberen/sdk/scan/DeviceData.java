/*
 * Holds the decoded readings and status of one scanned device for the Device adapters. All four
 * constructors funnel into the private one. The two that take no serial number derive it from the
 * address by stripping colons. The two shorter ones fill the encryption fields with NOT_SUPPORTED,
 * an empty key, no calibration date and both bits cleared. Every field except measurements is
 * final.
 */
package pl.miberen.sdk.scan;

import java.util.Date;
import java.util.Map;

import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.api.scan.SoftwareVersion;

class DeviceData {

    private final String address;
    private final String serialNumber;
    private final String name;
    private final int rssi;
    private final int counter;
    private final int period;
    private final SoftwareVersion softwareVersion;
    private final boolean batteryOk;
    private final Device.EncryptionStatus encryptionStatus;
    private final String encryptionKey;
    private final Date calibrationDate;
    private final boolean bit3Set;
    private final boolean bit4Set;
    /**
     * Not final, but no method here reassigns it; the constructor stores the map reference it is
     * given.
     */
    private Map<Integer, Measurement> measurements;

    DeviceData(String address, String name, int rssi, int counter, int period,
               SoftwareVersion softwareVersion, boolean batteryOk,
               Map<Integer, Measurement> measurements) {
        // The address must be non-null, because removeColons calls replace on it.
        this(address, removeColons(address), name, rssi, counter, period, softwareVersion, batteryOk,
                measurements, Device.EncryptionStatus.NOT_SUPPORTED, "", null, false, false);
    }

    /**
     * For example, 12:34:56:78:9A:BC becomes 123456789ABC; a null argument throws
     * NullPointerException.
     */
    private static String removeColons(String serialNumber) {
        return serialNumber.replace(":", "");
    }

    Date getCalibrationDate() {
        return calibrationDate;
    }

    int getCounter() {
        return counter;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    Device.EncryptionStatus getEncryptionStatus() {
        return encryptionStatus;
    }

    String getAddress() {
        return address;
    }

    Map<Integer, Measurement> getMeasurements() {
        return measurements;
    }

    String getName() {
        return name;
    }

    int getPeriod() {
        return period;
    }

    int getRssi() {
        return rssi;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    SoftwareVersion getSoftwareVersion() {
        return softwareVersion;
    }

    boolean isBatteryOk() {
        return batteryOk;
    }

    /**
     * The meaning of the two bits comes from the converter that fills them; InspectorV4Converter
     * passes bits 3 and 4 of its flag byte.
     */
    public boolean isBit3Set() {
        return bit3Set;
    }

    public boolean isBit4Set() {
        return bit4Set;
    }

    /**
     * Full form without a serial number: the same as the private constructor, but with the serial
     * derived from the address.
     */
    DeviceData(String address, String name, int rssi, int counter, int period,
               SoftwareVersion softwareVersion, boolean batteryOk,
               Map<Integer, Measurement> measurements, Device.EncryptionStatus encryptionStatus,
               String encryptionKey, Date calibrationDate, boolean bit3Set, boolean bit4Set) {
        this(address, removeColons(address), name, rssi, counter, period, softwareVersion, batteryOk, measurements, encryptionStatus,
                encryptionKey, calibrationDate, bit3Set, bit4Set);
    }

    /**
     * Takes the serial as given instead of deriving it, with the same encryption defaults as the
     * shortest constructor.
     */
    DeviceData(String address, String serialNumber, String name, int rssi, int counter, int period,
               SoftwareVersion softwareVersion, boolean batteryOk,
               Map<Integer, Measurement> measurements) {
        this(address, serialNumber, name, rssi, counter, period, softwareVersion, batteryOk, measurements,
                Device.EncryptionStatus.NOT_SUPPORTED, "", null, false, false);
    }

    /**
     * The only constructor that assigns fields. No argument is checked, so a null name, key or
     * version passes through.
     */
    private DeviceData(String address, String serialNumber, String name, int rssi, int counter, int period,
                       SoftwareVersion softwareVersion, boolean batteryOk,
                       Map<Integer, Measurement> measurements, Device.EncryptionStatus encryptionStatus,
                       String encryptionKey, Date calibrationDate, boolean bit3Set, boolean bit4Set) {
        this.address = address;
        this.serialNumber = serialNumber;
        this.name = name;
        this.rssi = rssi;
        this.counter = counter;
        this.period = period;
        this.softwareVersion = softwareVersion;
        this.batteryOk = batteryOk;
        this.measurements = measurements;
        this.encryptionStatus = encryptionStatus;
        this.encryptionKey = encryptionKey;
        this.calibrationDate = calibrationDate;
        this.bit3Set = bit3Set;
        this.bit4Set = bit4Set;
    }

}
