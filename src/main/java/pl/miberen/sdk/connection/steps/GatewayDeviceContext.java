/*
 * Extends the device-info context with a MeasurementTypeMap slot, which stays null until setInfo
 * is called, and a version test that allows statistics only from software 4.57 on.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.scan.SoftwareVersion;

class GatewayDeviceContext extends DeviceInfoCommand {
    private MeasurementTypeMap info;

    GatewayDeviceContext(String model, String softwareVersion) {
        super(model, softwareVersion);
    }

    boolean supportsStatistics() {
        return getSoftwareVersion().isAtLeast(new SoftwareVersion(4, 57));
    }

    MeasurementTypeMap getInfo() {
        return info;
    }

    void setInfo(MeasurementTypeMap info) {
        this.info = info;
    }
}
