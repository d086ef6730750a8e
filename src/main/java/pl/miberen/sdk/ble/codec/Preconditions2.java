/*
 * Returns obj unchanged; when it is null, the exception message is String.valueOf(message), so a
 * null message gives "null".
 */
package pl.miberen.sdk.ble.codec;

import androidx.annotation.Nullable;

public class Preconditions2 {
    public static <T> T requireNonNullWithMessage(T obj, @Nullable Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }
}
