/*
 * Major and minor version numbers fixed at construction, which can be compared against another
 * version and printed as hex.
 */
package pl.miberen.sdk.api.scan;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

public class SoftwareVersion {
    private final int major;
    private final int minor;

    public SoftwareVersion(int major) {
        this(major, 0);
    }

    public SoftwareVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    /**
     * Major decides first, and minor counts only when the majors are equal: 2.0 is at least 1.9,
     * 1.3 is at least 1.3, and 1.2 is not at least 1.3.
     */
    public boolean isAtLeast(@NonNull SoftwareVersion softwareVersion) {
        return major > softwareVersion.major ||
                major == softwareVersion.major && minor >= softwareVersion.minor;
    }

    @SuppressLint("DefaultLocale")
    @Override
    @NonNull
    public String toString() {
        // Each part is printed as at least two uppercase hex digits, so major 10 with minor 1
        // prints 0A.01.
        return String.format("%02X.%02X", major, minor);
    }
}
