/*
 * Decodes manufacturer data id 620 into a SensorDevice. Bytes 0–7 are read in the clear: version,
 * flag byte and a big-endian counter. When bit 1 of the flag byte (isProductionMode) is set, the
 * bytes from 8 on are run through AesUtils with that counter and a candidate key. A checksum over
 * cipherPrefix, the clear prefix and the result, tied to the device address, decides whether the
 * key fits. The accepted result, or defaultPayload, is written back into the buffer from offset 8,
 * and the interval, channel readings and calibration date are read from there.
 */
package pl.miberen.sdk.scan;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.scan.Device;
import pl.miberen.sdk.api.scan.SoftwareVersion;
import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.DateHelper;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

class InspectorV4Converter implements DeviceConverter {

    /**
     * Written over offset 8 onward when isProductionMode is set but no key passes the checksum. It
     * zeroes bytes 8–23 except byte 9, which becomes 3, so the interval char reads 3 and all three
     * channel type codes read 0.
     */
    private final byte[] defaultPayload = {0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private final byte[] cipherPrefix = {0x6C, 0x02};
    private final Map<String, String> deviceKeys;
    /**
     * Per address, the index into keys that last passed the checksum, so the next advertisement
     * tries it first. Entries are never removed.
     */
    private final Map<String, Integer> keyIndices;
    private final List<String> keys;

    InspectorV4Converter(Map<String, String> deviceKeys, List<String> keys) {
        this.deviceKeys = deviceKeys;
        this.keys = keys;
        this.keyIndices = new HashMap<>();
    }

    private boolean hasKeys() {
        return !keys.isEmpty();
    }

    private boolean hasKey(String key) {
        return !key.isEmpty();
    }

    private void copyPayload(byte[] payload, ByteBuffer buf) {
        // Writes into the buffer's backing array, so later absolute reads from offset 8 see the
        // chosen payload. A payload longer than the array minus 8 throws.
        System.arraycopy(payload, 0, buf.array(), 8, payload.length);
    }

    private Date parseDate(char daysFromEpoch) {
        // Widened as unsigned; zero days means no calibration date.
        int days = daysFromEpoch & 0xFFFF;
        return days > 0 ? DateHelper.addDays(SdkConstants.EPOCH, days) : null;
    }

    @Override
    public Device convert(ScanEntry scanEntry) {
        AdvertisementData record = scanEntry.getRecord();
        String address = scanEntry.getDevice().getAddress();
        String name = record.getDeviceName();
        int rssi = scanEntry.getRssi();
        byte[] bytes = record.getManufacturerData(620);
        ByteBuffer buf = MeasurementCodec.wrapBuffer(bytes, ByteOrder.BIG_ENDIAN);
        SoftwareVersion softwareVersion = new SoftwareVersion(MeasurementCodec.unsignedByte(buf.get(1)), MeasurementCodec.unsignedByte(buf.get(2)));
        boolean buttonPressed = isBit0Set(buf.get(3));
        boolean isProductionMode = isBit1Set(buf.get(3));
        boolean isBit3Set = isBit3Set(buf.get(3));
        boolean isBit4Set = isBit4Set(buf.get(3));
        int counter = buf.getInt(4);
        String key = deviceKeys.get(address);
        // Any deviceKeys entry for the address, even an empty one, marks a configured key. It
        // separates INVALID_KEY from MISSING_KEY, and DISABLED_UNEXPECTED from DISABLED.
        boolean metadataNeedsKey = key != null;
        String encryptionKey = "";
        Device.EncryptionStatus encryptionStatus;
        if (isProductionMode) {
            byte[] payload = defaultPayload;
            if (metadataNeedsKey) {
                // A configured key that is empty or fails the checksum is cleared to an empty
                // string, which leaves defaultPayload in place and leads to INVALID_KEY.
                if (!hasKey(key)) {
                    key = "";
                } else {
                    byte[] prefix = Arrays.copyOf(bytes, 8);
                    byte[] encryptedPayload = AesUtils.encryptCtrWithKeyString(Arrays.copyOfRange(bytes, 8, bytes.length), counter, key);
                    if (Checksum.verifyChecksum(address, ByteUtils.concat(cipherPrefix, prefix, encryptedPayload))) {
                        payload = encryptedPayload;
                    } else {
                        key = "";
                    }
                }
            } else {
                if (hasKeys()) {
                    byte[] prefix = Arrays.copyOf(bytes, 8);
                    byte[] encryptedPayload = Arrays.copyOfRange(bytes, 8, bytes.length);
                    Integer keyIndex = keyIndices.get(address);
                    if (keyIndex == null) {
                        keyIndex = 0;
                    }
                    // Try each known key, starting from the one that worked last time for this device
                    for (int i = 0; i < keys.size(); i++) {
                        byte[] decryptedPayload = AesUtils.encryptCtrWithKeyString(encryptedPayload, counter, keys.get(keyIndex));
                        if (Checksum.verifyChecksum(address, ByteUtils.concat(cipherPrefix, prefix, decryptedPayload))) {
                            encryptionKey = keys.get(keyIndex);
                            keyIndices.put(address, keyIndex);
                            payload = decryptedPayload;
                            break;
                        } else {
                            keyIndex = (keyIndex + 1) % keys.size();
                        }
                    }
                }
                // key is null in this branch, so it takes the found key or an empty string before
                // hasKey reads it.
                key = encryptionKey;
            }
            copyPayload(payload, buf);
            // A usable key gives ENABLED. A configured key that was empty or failed gives
            // INVALID_KEY. No configured key and no match in the list gives MISSING_KEY.
            if (hasKey(key)) {
                encryptionStatus = Device.EncryptionStatus.ENABLED;
            } else if (metadataNeedsKey) {
                encryptionStatus = Device.EncryptionStatus.INVALID_KEY;
            } else {
                encryptionStatus = Device.EncryptionStatus.MISSING_KEY;
            }
        } else {
            // Without production mode, the payload is left as received and no key is reported.
            encryptionStatus = metadataNeedsKey ? Device.EncryptionStatus.DISABLED_UNEXPECTED : Device.EncryptionStatus.DISABLED;
            key = "";
        }
        encryptionKey = key;
        int intervalMinutes = MeasurementCodec.decodeIntervalMinutes(buf.getChar(8));
        getLowNibble(buf.get(10));
        Map<Integer, Measurement> measurements = new TreeMap<>();
        int[] channelTypeCodes = {MeasurementCodec.unsignedByte(buf.get(11)), MeasurementCodec.unsignedByte(buf.get(12)), MeasurementCodec.unsignedByte(buf.get(13))};
        // Channel n (0–2) takes its type code from byte 11 + n and its raw value from the char at
        // 14 + 2n. A channel whose code maps to no type, or whose value decodes to null, is
        // skipped. Results are keyed 1 to 3 in a TreeMap.
        for (int channel = 0; channel < 3; channel++) {
            Measurement.Type type = MeasurementCodec.measurementTypeFromCode(channelTypeCodes[channel]);
            if (type == null) {
                continue;
            }
            Measurement measurement = MeasurementCodec.decodeMeasurement(type, buf.getChar(14 + 2 * channel));
            if (measurement != null) {
                measurements.put(channel + 1, measurement);
            }
        }
        char daysFromEpoch = buf.getChar(20);
        Date calibrationDate = parseDate(daysFromEpoch);
        DeviceData deviceData = new DeviceData(address, name, rssi, counter, intervalMinutes,
                softwareVersion, buttonPressed, measurements, encryptionStatus, encryptionKey, calibrationDate, isBit3Set, isBit4Set);
        return new SensorDevice(DeviceType.INSPECTOR_V4, deviceData);
    }

    private boolean isBit0Set(byte val) {
        return (val & 0b01) == 0b01;
    }

    private boolean isBit3Set(byte val) {
        return (val & 0b1000) == 0b1000;
    }

    private boolean isBit1Set(byte val) {
        return (val & 0b10) == 0b10;
    }

    private boolean isBit4Set(byte val) {
        return (val & 0b10000) == 0b10000;
    }

    private int getLowNibble(byte value) {
        return value & 0x0F;
    }
}
