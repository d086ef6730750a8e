/*
 * Carries a gateway's server settings: a sync flag, a cloud UUID string, a port, an optional TLS
 * flag and an address. executeGetServerConfiguration returns it and executeSetServerConfiguration
 * takes it.
 */
package pl.miberen.sdk.api.connection.gateway;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ServerConfiguration {
    private final boolean isSyncEnabled;
    private final String cloudUUID;
    /**
     * A plain int with no range check.
     */
    private final int port;
    /**
     * Boxed so it can be null, and the getter returns it unchanged. Unboxing it without a null
     * check throws a NullPointerException.
     */
    private final Boolean isTlsEnabled;
    private final String address;

    public ServerConfiguration(boolean isSyncEnabled,
                               @NonNull String cloudUUID,
                               int port,
                               @Nullable Boolean isTlsEnabled,
                               @NonNull String address) {
        this.isSyncEnabled = isSyncEnabled;
        this.cloudUUID = cloudUUID;
        this.port = port;
        this.isTlsEnabled = isTlsEnabled;
        this.address = address;
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    @NonNull
    public String getCloudUUID() {
        return cloudUUID;
    }

    public int getPort() {
        return port;
    }

    public boolean isSyncEnabled() {
        return isSyncEnabled;
    }

    @Nullable
    public Boolean isTlsEnabled() {
        return isTlsEnabled;
    }
}
