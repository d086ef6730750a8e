/*
 * Kinds of device the scanner can tell apart, with UNKNOWN as the fallback.
 */
package pl.miberen.sdk.scan;

enum DeviceType {
    UNKNOWN, LOGGER_E0, LOGGER_E1, INSPECTOR_E2, INSPECTOR_EF, INSPECTOR_V4, BEACON_EB, GATEWAY, BOOTLOADER_MODE
}
