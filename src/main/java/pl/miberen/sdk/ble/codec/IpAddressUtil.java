/*
 * Checks setting text before it is encoded: IPv4 and IPv6 addresses, UUIDs and graphic-ASCII
 * strings. All are checked by patterns except IPv6, which is parsed as a literal with InetAddress.
 */
package pl.miberen.sdk.ble.codec;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Checks the address and text settings before they are encoded into a frame.
 */
public class IpAddressUtil {

    /**
     * Four dot-separated groups of one to three digits; isInRange checks their values.
     */
    public static boolean isWellFormed(String ip) {
        return ip.matches("\\d{1,3}(\\.\\d{1,3}){3}");
    }

    public static boolean isInRange(String ip) {
        for (String part : ip.split("\\.")) {
            // Called on its own, a part that is not a number throws NumberFormatException;
            // isValidIpAddress checks the form first.
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidIpAddress(String ip) {
        return isWellFormed(ip) && isInRange(ip);
    }

    /**
     * An address for the IPv6-capable field of firmware 5.0 on, which takes IPv4 addresses too (the app's servers).
     * Only hex digits and colons are parsed, so no name is ever looked up.
     */
    public static boolean isIpv6(String ip) {
        if (!ip.matches("[0-9a-fA-F]*:[0-9a-fA-F:]*")) {
            return isValidIpAddress(ip);
        }
        try {
            return InetAddress.getByName(ip) instanceof Inet6Address;
        } catch (UnknownHostException e) {
            return false;
        }
    }

    /**
     * An IPv4 or an IPv6 address.
     */
    public static boolean isValidIp(String ip) {
        return isValidIpAddress(ip) || isIpv6(ip);
    }

    public static boolean isValidUuid(String text) {
        // The 8-4-4-4-12 hex grouping, in either case.
        return text.matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");
    }

    /**
     * A text setting such as an APN: printable ASCII without spaces.
     */
    public static boolean isValid(String text) {
        // \p{Graph} covers ASCII 0x21 to 0x7E, and an empty string fails because of the plus.
        return text.matches("\\p{Graph}+");
    }
}
