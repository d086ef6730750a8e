/*
 * Carries a gateway's network settings: whether DHCP is enabled, plus the IP address, net mask,
 * gate, DNS and NTP values as strings. The same type is both the result of
 * executeGetNetworkConfiguration and the input to executeSetNetworkConfiguration.
 */
package pl.miberen.sdk.api.connection.gateway;

import androidx.annotation.NonNull;

public class NetworkConfiguration {
    private final boolean isDHCPEnabled;
    private final String ipAddress;
    private final String netMask;
    private final String gate;
    private final String dns;
    private final String ntp;

    /**
     * Address fields are kept as plain strings and are neither parsed nor validated here, so any
     * format check must happen before building an instance or after reading one.
     */
    public NetworkConfiguration(boolean isDHCPEnabled,
                                @NonNull String ipAddress,
                                @NonNull String netMask,
                                @NonNull String gate,
                                @NonNull String dns,
                                @NonNull String ntp) {
        this.isDHCPEnabled = isDHCPEnabled;
        this.ipAddress = ipAddress;
        this.netMask = netMask;
        this.gate = gate;
        this.dns = dns;
        this.ntp = ntp;
    }

    @NonNull
    public String getDns() {
        return dns;
    }

    @NonNull
    public String getGate() {
        return gate;
    }

    @NonNull
    public String getIpAddress() {
        return ipAddress;
    }

    @NonNull
    public String getNetMask() {
        return netMask;
    }

    @NonNull
    public String getNtp() {
        return ntp;
    }

    public boolean isDHCPEnabled() {
        return isDHCPEnabled;
    }
}
