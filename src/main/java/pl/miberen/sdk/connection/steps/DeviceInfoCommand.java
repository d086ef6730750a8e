/*
 * Holds the device model and software version learned during a connection, in addition to the
 * address and password kept by CommandContext. Both fields stay null until their setters run.
 */
package pl.miberen.sdk.connection.steps;

import androidx.annotation.Nullable;

import pl.miberen.sdk.api.scan.SoftwareVersion;

class DeviceInfoCommand extends CommandContext {

    private SoftwareVersion softwareVersion;
    private String model;

    DeviceInfoCommand(String address, String password) {
        super(address, password);
    }

    @Nullable
    String getModel() {
        return model;
    }

    SoftwareVersion getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * Returns false while no version has been set; otherwise true for 5.0 or any version that
     * SoftwareVersion.isAtLeast ranks above it.
     */
    boolean isVersionAtLeast5() {
        return softwareVersion != null && softwareVersion.isAtLeast(new SoftwareVersion(5, 0));
    }

    void setModel(String model) {
        this.model = model;
    }

    void setSoftwareVersion(SoftwareVersion softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
