/*
 * Holds one String value, stored without a null check, alongside the device address handed to the
 * DeviceAddress superclass.
 */
package pl.miberen.sdk.connection.steps;

class StringParamCommand extends DeviceAddress {
    private String value;

    StringParamCommand(String deviceAddress, String value) {
        super(deviceAddress);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
