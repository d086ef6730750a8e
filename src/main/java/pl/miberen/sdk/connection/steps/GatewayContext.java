/*
 * A command context that also carries the gateway software versions, which stay null until
 * setSoftwareVersions stores them.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.gateway.GatewaySoftwareVersions;

class GatewayContext extends CommandContext {

    /**
     * Null means no versions have been stored yet, so readers must allow for null.
     */
    private GatewaySoftwareVersions softwareVersions = null;

    GatewayContext(String key, String name) {
        super(key, name);
    }

    GatewaySoftwareVersions getSoftwareVersions() {
        return softwareVersions;
    }

    void setSoftwareVersions(GatewaySoftwareVersions softwareVersions) {
        this.softwareVersions = softwareVersions;
    }
}
