/*
 * Holds the NB-IoT device's server IP address, port and cloud type, and is used by both the get
 * and set server configuration calls. The gateway package has a different class with the same
 * simple name, so imports must pick the right package.
 */
package pl.miberen.sdk.api.connection.nbiot;

import androidx.annotation.NonNull;

public class ServerConfiguration {
    private final String ipAddress;
    private final int port;
    private final Cloud cloud;

    public ServerConfiguration(@NonNull String ipAddress,
                               int port,
                               @NonNull Cloud cloud) {
        this.ipAddress = ipAddress;
        this.port = port;
        this.cloud = cloud;
    }

    @NonNull
    public Cloud getCloud() {
        return cloud;
    }

    @NonNull
    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    public enum Cloud {
        OTHER,
        MIBEREN,
        HUAWEI
    }
}
