/*
 * Carries a gateway ServerConfiguration on top of the address and pin kept by GatewayContext;
 * ServerConfigWriteHandler reads its address, count, name and active flag from it.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.gateway.ServerConfiguration;

class ServerConfigRequest2 extends GatewayContext {
    private ServerConfiguration serverConfiguration;

    ServerConfigRequest2(String address, ServerConfiguration serverConfiguration, String pin) {
        super(address, pin);
        this.serverConfiguration = serverConfiguration;
    }

    ServerConfiguration getServerConfiguration() {
        return serverConfiguration;
    }

    boolean hasServerConfiguration() {
        return getSoftwareVersions() != null;
    }

    void setServerConfiguration(ServerConfiguration serverConfiguration) {
        this.serverConfiguration = serverConfiguration;
    }

    /**
     * Starts with no configuration; setServerConfiguration can fill it in later.
     */
    ServerConfigRequest2(final String address, final String pin) {
        super(address, pin);
        serverConfiguration = null;
    }
}
