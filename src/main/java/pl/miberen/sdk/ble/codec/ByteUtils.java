/*
 * Joins any number of byte arrays into one new array, in argument order.
 */
package pl.miberen.sdk.ble.codec;

public class ByteUtils {
    public static byte[] concat(byte[]... arr) {
        int length = 0;
        // The first pass sizes the result, and a null element throws NullPointerException here.
        for (byte[] element : arr) {
            length += element.length;
        }
        byte[] concatenated = new byte[length];
        int index = 0;
        for (int i = 0; i < arr.length; i++) {
            System.arraycopy(arr[i], 0, concatenated, index, arr[i].length);
            index += arr[i].length;
        }
        return concatenated;
    }
}
