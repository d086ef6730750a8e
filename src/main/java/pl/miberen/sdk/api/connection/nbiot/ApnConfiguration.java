/*
 * Pairs an automatic-discovery flag with an optional APN string for the NB-IoT APN get and set
 * calls. apn may be null, and the constructor takes the flag first.
 */
package pl.miberen.sdk.api.connection.nbiot;

import androidx.annotation.Nullable;

public class ApnConfiguration {
    private final String apn;
    private final boolean automaticDiscovery;

    public ApnConfiguration(boolean automaticDiscovery,
                            @Nullable String apn) {
        this.apn = apn;
        this.automaticDiscovery = automaticDiscovery;
    }

    @Nullable
    public String getApn() {
        return apn;
    }

    public boolean isAutomaticDiscovery() {
        return automaticDiscovery;
    }
}
