/*
 * Connection context that adds to DeviceInfoCommand a ServerConfiguration and an int field named
 * channel, filled from the pin argument. One constructor sets the configuration at once; the other
 * leaves it null for setServerConfiguration to fill later.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.nbiot.ServerConfiguration;
import pl.miberen.sdk.api.scan.SoftwareVersion;

class NbIotContext extends DeviceInfoCommand {
    private ServerConfiguration serverConfiguration;
    private final int channel;

    NbIotContext(String address, ServerConfiguration serverConfiguration, int pin, String userToken) {
        super(address, userToken);
        this.serverConfiguration = serverConfiguration;
        this.channel = pin;
    }

    int getChannel() {
        return channel;
    }

    ServerConfiguration getServerConfiguration() {
        return serverConfiguration;
    }

    /**
     * Delegates the comparison with version 5.0 to isAtLeast on the inherited getSoftwareVersion()
     * value.
     */
    boolean isAtLeastVersion5() {
        return getSoftwareVersion().isAtLeast(new SoftwareVersion(5, 0));
    }

    void setServerConfiguration(ServerConfiguration serverConfiguration) {
        this.serverConfiguration = serverConfiguration;
    }

    NbIotContext(String address, int pin, String userToken) {
        super(address, userToken);
        this.channel = pin;
        this.serverConfiguration = null;
    }
}
