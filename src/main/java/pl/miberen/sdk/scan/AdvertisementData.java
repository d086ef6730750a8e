/*
 * Turns a BLE advertisement into a lookup object that holds the local name, service UUIDs, service
 * data keyed by UUID, and manufacturer data keyed by id. The object is built either from a
 * platform ScanRecord or by walking raw bytes in parse. The verifiers and converters in this
 * package then query it through the has/get accessors. A record may hold null collections (empty
 * input, a failed parse, or values taken from a ScanRecord), so each accessor that reads a
 * collection checks for null first.
 */
package pl.miberen.sdk.scan;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanRecord;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import pl.miberen.sdk.Log;
import pl.miberen.sdk.ble.codec.BluetoothUuids;
import pl.miberen.sdk.ble.codec.ParcelUuidConverter;

class AdvertisementData {
    private final String deviceName;
    private final List<UUID> serviceUuids;
    private final Map<UUID, byte[]> serviceData;
    private final SparseArray<byte[]> manufacturerData;

    AdvertisementData(String deviceName, List<UUID> serviceUuids, Map<UUID, byte[]> serviceData, SparseArray<byte[]> manufacturerData) {
        this.deviceName = deviceName;
        this.serviceUuids = serviceUuids;
        this.serviceData = serviceData;
        this.manufacturerData = manufacturerData;
    }

    /**
     * Arrays.copyOfRange pads with zeros when start + len runs past the end of source. It throws
     * when start is beyond the end or len is negative, and parse catches those exceptions.
     */
    private static byte[] copyRange(byte[] source, int start, int len) {
        return Arrays.copyOfRange(source, start, start + len);
    }

    static AdvertisementData fromBytes(byte[] advertisementBytes) {
        return parse(advertisementBytes);
    }

    /**
     * Uses the platform's own decoding instead of parse, so the fields follow ScanRecord's values
     * after ParcelUuidConverter turns them into plain UUID types.
     */
    @TargetApi(21)
    static AdvertisementData fromScanRecord(ScanRecord scanRecord) {
        return new AdvertisementData(
                scanRecord.getDeviceName(),
                ParcelUuidConverter.toUuidList(scanRecord.getServiceUuids()),
                ParcelUuidConverter.toUuidMap(scanRecord.getServiceData()),
                scanRecord.getManufacturerSpecificData());
    }

    /**
     * Parses raw advertisement bytes as a sequence of length-type-value structures.
     */
    private static AdvertisementData parse(byte[] advertisementBytes) {
        // Null or empty input gives an all-null record, which every accessor treats as holding
        // nothing.
        if (advertisementBytes == null || advertisementBytes.length == 0) {
            return new AdvertisementData(null, null, null, null);
        }
        int currentPos = 0;
        String deviceName = null;
        List<UUID> serviceUuids = new ArrayList<>();
        Map<UUID, byte[]> serviceData = new HashMap<>();
        SparseArray<byte[]> manufacturerData = new SparseArray<>();

        try {
            // Each pass consumes one structure: a length byte, a type byte, then length - 1 data
            // bytes. For example, a length of 5 moves currentPos past the type byte and then 4
            // more bytes, to the next length byte.
            while (currentPos < advertisementBytes.length) {
                // length is unsigned int.
                int length = advertisementBytes[currentPos++] & 0xFF;
                // A zero length ends parsing, and any bytes after it are ignored.
                if (length == 0) {
                    break;
                }
                // Note the length includes the length of the field type itself.
                int dataLength = length - 1;
                // fieldType is unsigned int.
                int fieldType = advertisementBytes[currentPos++] & 0xFF;
                switch (fieldType) {
                    // Shortened and complete local name
                    case 0x08:
                    case 0x09:
                        // Both name types overwrite deviceName, so the later one in the packet
                        // wins. The bytes are decoded with the platform default charset.
                        deviceName = new String(
                                copyRange(advertisementBytes, currentPos, dataLength));
                        break;
                    // Incomplete list of 16-bit service uuids
                    case 0x02:
                        serviceUuids.add(BluetoothUuids.uuidFromBytes(copyRange(advertisementBytes, currentPos, 2)));
                        break;
                    // Complete list of 128-bit service uuids
                    case 0x07:
                        serviceUuids.add(BluetoothUuids.uuidFromBytes(copyRange(advertisementBytes, currentPos, 16)));
                        break;
                    // Service data
                    case 0x16:
                        // The first two bytes of the service data are the 16-bit service uuid.
                        serviceData.put(BluetoothUuids.uuidFromBytes(copyRange(advertisementBytes, currentPos, 2)),
                                copyRange(advertisementBytes, currentPos + 2, dataLength - 2));
                        break;
                    // Manufacturer Specific Data
                    case 0xFF:
                        // The first two bytes of the ManufacturerData is the Manufacturer Id.
                        int otherDataLength = dataLength - 2;
                        // The id is little-endian: bytes 0x34 then 0x12 give 0x1234. A repeated id
                        // replaces the earlier entry.
                        int manufacturerId = ((advertisementBytes[currentPos + 1] & 0xFF) << 8)
                                + (advertisementBytes[currentPos] & 0xFF);
                        manufacturerData.put(manufacturerId, copyRange(advertisementBytes, currentPos + 2, otherDataLength));
                        break;
                    default:
                        break;
                }
                // Advancing by dataLength after the switch keeps the parser aligned on the next
                // length byte, including for types that fall to default.
                currentPos += dataLength;
            }
            // An empty UUID list is stored as null, while service and manufacturer data stay as
            // possibly empty containers.
            List<UUID> servicesList = serviceUuids.isEmpty() ? null : serviceUuids;
            return new AdvertisementData(deviceName, servicesList, serviceData, manufacturerData);
        } catch (Exception e) {
            Log.get(AdvertisementData.class).warn("Unable to parse header");
            return new AdvertisementData(null, null, null, null);
        }
    }

    byte[] getManufacturerData(int manufacturerId) {
        if (manufacturerData == null) return null;
        return manufacturerData.get(manufacturerId);
    }

    SparseArray<byte[]> getManufacturerDataAll() {
        return manufacturerData;
    }

    String getDeviceName() {
        return deviceName;
    }

    byte[] getServiceData(UUID serviceUuid) {
        if (serviceData == null) return null;
        return serviceData.get(serviceUuid);
    }

    boolean hasManufacturerData(int manufacturerId) {
        return manufacturerData != null && manufacturerData.get(manufacturerId) != null;
    }

    /**
     * An empty name counts as no name.
     */
    boolean hasDeviceName() {
        return deviceName != null && !deviceName.isEmpty();
    }

    boolean hasServiceData(UUID serviceUuid) {
        return serviceData != null && serviceData.containsKey(serviceUuid);
    }

    boolean hasServiceUuid(UUID serviceUuid) {
        return serviceUuids != null && serviceUuids.contains(serviceUuid);
    }
}
