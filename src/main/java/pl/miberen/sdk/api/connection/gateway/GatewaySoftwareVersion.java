/*
 * Holds a four-part gateway software version and compares versions through one packed int. The
 * constructor computes the packed value once, isAtLeast compares packed values, and toString
 * prints each part in hexadecimal.
 */
package pl.miberen.sdk.api.connection.gateway;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

public class GatewaySoftwareVersion {
    private final int major;
    private final int minor;
    private final int feature;
    private final int bugfix;
    private final int value;

    public GatewaySoftwareVersion(int major, int minor, int feature, int bugfix) {
        this.major = major;
        this.minor = minor;
        this.feature = feature;
        this.bugfix = bugfix;
        value = ByteBuffer.allocate(4)
                .put((byte) major)
                .put((byte) minor)
                .put((byte) feature)
                .put((byte) bugfix).getInt(0);
    }

    public int getBugfix() {
        return bugfix;
    }

    public int getFeature() {
        return feature;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public boolean isAtLeast(@NonNull GatewaySoftwareVersion version) {
        return value >= version.value;
    }

    @SuppressLint("DefaultLocale")
    @Override
    @NonNull
    public String toString() {
        // %X prints hex without padding, so parts 10 and 11 show as A and B.
        return String.format("%X.%X.%X.%X", major, minor, feature, bugfix);
    }
}
