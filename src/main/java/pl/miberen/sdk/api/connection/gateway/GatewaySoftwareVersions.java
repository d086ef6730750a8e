/*
 * Groups the software versions a gateway reports for its mainboard, childboard, website and
 * certificates, each held as a GatewaySoftwareVersion. It is the result type that
 * executeGetSoftwareVersions in GatewayConnectionBuilder delivers. The fields are final, so they
 * are set once in the constructor and only read afterwards.
 */
package pl.miberen.sdk.api.connection.gateway;

import androidx.annotation.NonNull;

public class GatewaySoftwareVersions {
    private final GatewaySoftwareVersion mainboardVersion;
    private final GatewaySoftwareVersion childboardVersion;
    private final GatewaySoftwareVersion websiteVersion;
    private final GatewaySoftwareVersion certificatesVersion;

    public GatewaySoftwareVersions(@NonNull GatewaySoftwareVersion mainboardVersion,
                                   @NonNull GatewaySoftwareVersion childboardVersion,
                                   @NonNull GatewaySoftwareVersion websiteVersion,
                                   @NonNull GatewaySoftwareVersion certificatesVersion) {
        this.mainboardVersion = mainboardVersion;
        this.childboardVersion = childboardVersion;
        this.websiteVersion = websiteVersion;
        this.certificatesVersion = certificatesVersion;
    }

    @NonNull
    public GatewaySoftwareVersion getCertificatesVersion() {
        return certificatesVersion;
    }

    @NonNull
    public GatewaySoftwareVersion getChildboardVersion() {
        return childboardVersion;
    }

    @NonNull
    public GatewaySoftwareVersion getMainboardVersion() {
        return mainboardVersion;
    }

    @NonNull
    public GatewaySoftwareVersion getWebsiteVersion() {
        return websiteVersion;
    }
}
