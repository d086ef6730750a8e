/*
 * Converts between bytes and hex text, and between bytes and UTF-8 text.
 */
package pl.miberen.sdk.ble.codec;

import java.nio.charset.Charset;

public class HexUtils {
    private static final Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Two lower-case hex digits per byte, no separators.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // A negative byte prints as its unsigned value, so (byte) -1 gives "ff".
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    /**
     * "0a1B" gives {0x0a, 0x1b}; an odd trailing digit is ignored.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Both cases parse. "ff" gives 255, which is stored as -1, and a pair that is not hex
            // throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, CHARSET);
    }

    public static byte[] stringToBytes(String text) {
        return text.getBytes(CHARSET);
    }
}
