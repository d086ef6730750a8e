/*
 * Turns one scan entry into a public Device; DeviceConverters holds one per device type.
 */
package pl.miberen.sdk.scan;

import pl.miberen.sdk.api.scan.Device;

interface DeviceConverter {
    Device convert(ScanEntry device);
}
