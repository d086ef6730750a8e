/*
 * Holds one int value alongside the device address handed to the DeviceAddress superclass.
 */
package pl.miberen.sdk.connection.steps;

class IntParamCommand extends DeviceAddress {
    private int value;

    IntParamCommand(String deviceAddress, int value) {
        super(deviceAddress);
        this.value = value;
    }

    int getValue() {
        return value;
    }
}
