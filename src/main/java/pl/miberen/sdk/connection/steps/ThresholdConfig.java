/*
 * Holds a threshold session's settings on top of the gateway device context: a threshold map keyed
 * by integer, a fixed count4 value, and a check for whether the device's software supports
 * thresholds. The map can start null and be set later.
 */
package pl.miberen.sdk.connection.steps;

import java.util.Map;

import pl.miberen.sdk.api.scan.SoftwareVersion;
import pl.miberen.sdk.api.threshold.Threshold;

class ThresholdConfig extends GatewayDeviceContext {

    private Map<Integer, Threshold> thresholds;
    private final int count4;

    ThresholdConfig(String deviceAddress, Map<Integer, Threshold> thresholds, int count4, String serialNumber) {
        super(deviceAddress, serialNumber);
        this.thresholds = thresholds;
        this.count4 = count4;
    }

    /**
     * The threshold map starts null here until setThresholds is called.
     */
    ThresholdConfig(String deviceAddress, int count4, String serialNumber) {
        this(deviceAddress, null, count4, serialNumber);
    }

    int getCount4() {
        return count4;
    }

    Map<Integer, Threshold> getThresholds() {
        return thresholds;
    }

    boolean supportsThresholds() {
        // This returns false when no software version is known, and true only for version 5.3 or
        // later.
        return getSoftwareVersion() != null && getSoftwareVersion().isAtLeast(new SoftwareVersion(5, 3));
    }

    void setThresholds(Map<Integer, Threshold> thresholds) {
        this.thresholds = thresholds;
    }
}
