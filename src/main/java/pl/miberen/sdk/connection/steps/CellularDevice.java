/*
 * Holds device info with a numeric code, plus cellular statistics that stay null until
 * setCellularStatistics is called.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.nbiot.CellularStatistics;
import pl.miberen.sdk.api.scan.SoftwareVersion;

class CellularDevice extends DeviceInfoCommand {
    private final int code;
    private CellularStatistics cellularStatistics;

    CellularDevice(String manufacturer, int code, String softwareVersion) {
        super(manufacturer, softwareVersion);
        this.code = code;
        cellularStatistics = null;
    }

    int getCode() {
        return code;
    }

    CellularStatistics getCellularStatistics() {
        return cellularStatistics;
    }

    boolean supportsCellularStatistics() {
        // Compares the device's software version against 5.6 with isAtLeast; a 5.5 device returns
        // false.
        return getSoftwareVersion().isAtLeast(new SoftwareVersion(5, 6));
    }

    void setCellularStatistics(CellularStatistics cellularStatistics) {
        this.cellularStatistics = cellularStatistics;
    }
}
