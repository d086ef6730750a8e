/*
 * Command context that carries an optional NetworkConfiguration. The address-and-alias constructor
 * leaves it null until the setter stores one, while the three-argument constructor takes a
 * configuration from the caller.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.gateway.NetworkConfiguration;

class NetworkConfigTask extends CommandContext {
    private NetworkConfiguration networkConfiguration;

    NetworkConfigTask(String address, String alias) {
        super(address, alias);
        this.networkConfiguration = null;
    }

    NetworkConfigTask(String address, NetworkConfiguration networkConfiguration, String alias) {
        super(address, alias);
        this.networkConfiguration = networkConfiguration;
    }

    NetworkConfiguration getNetworkConfiguration() {
        return networkConfiguration;
    }

    void setNetworkConfiguration(NetworkConfiguration networkConfiguration) {
        this.networkConfiguration = networkConfiguration;
    }
}
