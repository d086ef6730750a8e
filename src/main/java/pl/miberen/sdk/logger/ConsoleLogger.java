/*
 * Writes log lines to the standard streams, each prefixed with a millisecond timestamp, the level
 * and the tag. Both log overloads go through print, which picks the stream and adds any stack
 * trace after the line.
 */
package pl.miberen.sdk.logger;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.miberen.sdk.api.Logger;

public class ConsoleLogger implements Logger {
    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance instead of
     * sharing one.
     */
    private final ThreadLocal<DateFormat> threadSafeDateFormat = new ThreadLocal<DateFormat>() {
        @SuppressLint("SimpleDateFormat")
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }
    };

    private String formatted(final Level level, final String tag, final String message) {
        // For example, level INFO, tag "Ble" and message "ok" give "<timestamp> - INFO    - Ble -
        // ok", because %-7s pads the level to seven characters.
        return String.format("%s - %-7s - %s - %s", threadSafeDateFormat.get().format(new Date()), level, tag, message);
    }

    private void print(final Level level, final String tag, final String message, final Throwable throwable) {
        // Levels whose priority is above INFO's go to System.err, while INFO and lower go to
        // System.out.
        final PrintStream out = level.priority() > Level.INFO.priority() ? System.err : System.out;
        out.println(formatted(level, tag, message));
        // The three-argument overload passes null here, so it prints only the formatted line.
        if (throwable != null) {
            throwable.printStackTrace(out);
        }
    }

    @Override
    public void log(@NonNull final Level level, final String tag, final String message) {
        print(level, tag, message, null);
    }

    @Override
    public void log(@NonNull final Level level, final String tag, final String message, final Throwable throwable) {
        print(level, tag, message, throwable);
    }
}
