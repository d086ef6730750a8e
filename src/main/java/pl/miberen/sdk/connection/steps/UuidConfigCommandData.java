/*
 * Carries an int value and an optional UUID configuration, alongside the device address and serial
 * number in CommandContext. The int is fixed at construction, while the configuration can be
 * replaced later through its setter.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.nbiot.UUIDConfiguration;

class UuidConfigCommandData extends CommandContext {
    private final int intValue;
    private UUIDConfiguration uuidConfiguration;

    UuidConfigCommandData(String deviceAddress, UUIDConfiguration uuidConfiguration, int intValue, String deviceSerialNumber) {
        super(deviceAddress, deviceSerialNumber);
        this.uuidConfiguration = uuidConfiguration;
        this.intValue = intValue;
    }

    int getIntValue() {
        return intValue;
    }

    UUIDConfiguration getUuidConfiguration() {
        return uuidConfiguration;
    }

    void setUuidConfiguration(UUIDConfiguration uuidConfiguration) {
        this.uuidConfiguration = uuidConfiguration;
    }

    /**
     * This constructor leaves the configuration null until setUuidConfiguration is called.
     */
    UuidConfigCommandData(String deviceAddress, int intValue, String deviceSerialNumber) {
        super(deviceAddress, deviceSerialNumber);
        this.intValue = intValue;
        this.uuidConfiguration = null;
    }
}
