/*
 * Small guard helpers that throw when a condition fails or a reference is null, and otherwise
 * return the checked value so they can be used inline.
 */
package pl.miberen.cloud.sdk.internal.utils;

import androidx.annotation.Nullable;

import java.util.Objects;

@SuppressWarnings({"SameParameterValue", "UnusedReturnValue"})
public class Preconditions {
    // String.valueOf turns a null message into the text null, so the IllegalStateException always
    // carries a message.
    public static void check(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    // Delegates to Objects.requireNonNull, so a null throws NullPointerException with no message.
    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }
}
