/*
 * A command context for server configuration. The timeout is fixed at construction, while the
 * configuration can be passed in, replaced through the setter, or left null by the second
 * constructor.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.nbiot.UpdateServerConfiguration;

class ServerConfigRequest extends CommandContext {
    private final int timeout;
    private UpdateServerConfiguration serverConfig;

    ServerConfigRequest(String deviceName, UpdateServerConfiguration serverConfig, int timeout, String password) {
        super(deviceName, password);
        this.serverConfig = serverConfig;
        this.timeout = timeout;
    }

    int getTimeout() {
        return timeout;
    }

    UpdateServerConfiguration getServerConfig() {
        return serverConfig;
    }

    void setServerConfig(UpdateServerConfiguration serverConfig) {
        this.serverConfig = serverConfig;
    }

    /**
     * Leaves the configuration null until setServerConfig is called, so getServerConfig returns
     * null until then.
     */
    ServerConfigRequest(String deviceName, int timeout, String password) {
        super(deviceName, password);
        this.timeout = timeout;
        this.serverConfig = null;
    }
}
