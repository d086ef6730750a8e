/*
 * Routes a scan entry to the converter registered for its DeviceType.
 */
package pl.miberen.sdk.scan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.miberen.sdk.api.scan.Device;

class DeviceConverters {

    private final Map<DeviceType, DeviceConverter> converters;

    /**
     * The converters are built once and reused, so state they keep, such as the Inspector V4 key
     * indices, persists across calls. keyMap and deviceKeys reach only the Inspector V4 converter.
     */
    DeviceConverters(Map<String, String> keyMap, List<String> deviceKeys) {
        this.converters = new HashMap<>();
        converters.put(DeviceType.INSPECTOR_EF, new InspectorEfConverter());
        converters.put(DeviceType.LOGGER_E0, new LoggerE0Converter());
        converters.put(DeviceType.LOGGER_E1, new LoggerE1E2Converter(DeviceType.LOGGER_E1));
        converters.put(DeviceType.INSPECTOR_E2, new LoggerE1E2Converter(DeviceType.INSPECTOR_E2));
        converters.put(DeviceType.INSPECTOR_V4, new InspectorV4Converter(keyMap, deviceKeys));
        converters.put(DeviceType.BEACON_EB, new BasicDeviceConverter());
        converters.put(DeviceType.GATEWAY, new DefaultScanRecordParser());
        converters.put(DeviceType.BOOTLOADER_MODE, new BootloaderConverter());
    }

    Device convert(DeviceType deviceType, ScanEntry scanEntry) {
        DeviceConverter converter = converters.get(deviceType);
        // An unregistered type fails with IllegalStateException instead of returning null.
        if (converter == null) {
            throw new IllegalStateException("Converter not specified for device type: " + deviceType);
        }
        return converter.convert(scanEntry);
    }

}
