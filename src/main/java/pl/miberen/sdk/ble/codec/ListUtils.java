/*
 * Wraps the varargs in a new resizable ArrayList, unlike the fixed-size Arrays.asList result.
 */
package pl.miberen.sdk.ble.codec;

import java.util.ArrayList;
import java.util.Arrays;

public class ListUtils {

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

}
