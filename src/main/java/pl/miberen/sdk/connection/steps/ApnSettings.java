/*
 * Carries the sensor password and MAC through CommandContext, plus an APN configuration and a
 * fixed slot index.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.nbiot.ApnConfiguration;

class ApnSettings extends CommandContext {

    private ApnConfiguration apnConfiguration;

    private final int index;

    ApnSettings(String sensorPassword, ApnConfiguration apnConfiguration, int index, String mac) {
        super(sensorPassword, mac);
        this.apnConfiguration = apnConfiguration;
        this.index = index;
    }

    ApnConfiguration getApnConfiguration() {
        return apnConfiguration;
    }

    int getIndex() {
        return index;
    }

    void setApnConfiguration(ApnConfiguration apnConfiguration) {
        this.apnConfiguration = apnConfiguration;
    }

    /**
     * Leaves the configuration null so a later step can fill it through setApnConfiguration; until
     * then the getter returns null.
     */
    ApnSettings(String sensorPassword, int index, String mac) {
        this(sensorPassword, null, index, mac);
    }

}
