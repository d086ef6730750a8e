/*
 * Checks a MAC address string for fixed prefixes; the regex starts with ^, so find() only matches
 * at the beginning, the same as the startsWith checks.
 */
package pl.miberen.sdk.ble.codec;

import java.util.regex.Pattern;

public class AddressPrefixes {
    private static final Pattern versionPattern = Pattern.compile("^E[0-2]:0[0-7]");

    public static boolean hasEb00Prefix(String mac) {
        return mac.startsWith("EB:00");
    }

    public static boolean matchesVersionPattern(String mac) {
        return versionPattern.matcher(mac).find();
    }

    public static boolean hasMacPrefix(String mac) {
        return mac.startsWith("28:2C:02:4");
    }
}
