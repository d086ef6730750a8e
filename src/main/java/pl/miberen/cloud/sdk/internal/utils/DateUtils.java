/*
 * Formats and parses timestamps as text. Each pattern lives in its own ThreadLocal because
 * SimpleDateFormat holds mutable state and must not be shared across threads; get() builds one
 * formatter per thread on first use. Parsing tries the UTC form first, falls back to the offset
 * form, and returns null when neither matches.
 */
package pl.miberen.cloud.sdk.internal.utils;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Fallback pattern whose trailing zone letters read an explicit offset from the text; no fixed
     * time zone is set on it.
     */
    @NonNull
    @SuppressLint("SimpleDateFormat")
    private static final ThreadLocal<DateFormat> legacyThreadSafeTimestampFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        }
    };

    /**
     * The trailing Z here is a literal character, so no zone is read from the text; setting UTC
     * makes both formatting and parsing treat the time as UTC.
     */
    @NonNull
    @SuppressLint("SimpleDateFormat")
    private static final ThreadLocal<DateFormat> threadSafeTimestampFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat;
        }
    };

    /**
     * Date-only pattern, left in the device's default time zone.
     */
    @NonNull
    @SuppressLint("SimpleDateFormat")
    private static final ThreadLocal<DateFormat> threadSafeDateFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Always writes UTC with a literal Z suffix, the same form parseTimestamp tries first, so the
     * output parses back to the same instant at whole-second precision.
     */
    public static String formatDate(@NonNull Date date) {
        //noinspection ConstantConditions
        return threadSafeTimestampFormat.get().format(date);
    }

    @Nullable
    public static Date parseTimestamp(@Nullable String timestamp) {
        if (timestamp == null) {
            return null;
        }
        try {
            //noinspection ConstantConditions
            return threadSafeTimestampFormat.get().parse(timestamp);
        } catch (ParseException e) {
            // Text without the literal Z, such as text ending in a numeric offset, gets a second
            // attempt with the fallback pattern. If that also fails, the error is swallowed and
            // null is returned.
            try {
                //noinspection ConstantConditions
                return legacyThreadSafeTimestampFormat.get().parse(timestamp);
            } catch (ParseException e2) {
                return null;
            }
        }
    }
}
