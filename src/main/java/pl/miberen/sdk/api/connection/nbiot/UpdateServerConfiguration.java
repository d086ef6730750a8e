/*
 * Holds the server address and two ports, one for UDP and one for CoAP, used when reading or
 * setting the firmware update server. The ports are stored unchecked, and the address is kept as a
 * plain string.
 */
package pl.miberen.sdk.api.connection.nbiot;

import androidx.annotation.NonNull;

public class UpdateServerConfiguration {
    private final String ipAddress;
    private final int udpPort;
    private final int coapPort;

    public UpdateServerConfiguration(@NonNull String ipAddress,
                                     int udpPort,
                                     int coapPort) {
        this.ipAddress = ipAddress;
        this.udpPort = udpPort;
        this.coapPort = coapPort;
    }

    public int getCoapPort() {
        return coapPort;
    }

    @NonNull
    public String getIpAddress() {
        return ipAddress;
    }

    public int getUdpPort() {
        return udpPort;
    }
}
