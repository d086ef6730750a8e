/*
 * Selects whether the device uses its IMEI or a custom value as its UUID.
 */
package pl.miberen.sdk.api.connection.nbiot;

public enum UUIDConfiguration {
    IMEI_AS_UUID,
    CUSTOM_UUID
}
