/*
 * Writes log lines to the standard streams, each prefixed with a local-time timestamp, the level
 * and the tag. Both log overloads go through print, which picks the stream by level.
 */
package pl.miberen.cloud.sdk.logger;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import pl.miberen.cloud.sdk.api.Logger;

public class ConsoleLogger implements Logger {

    /**
     * One formatter per thread, because SimpleDateFormat is not thread-safe; each logger instance
     * keeps its own ThreadLocal.
     */
    private final ThreadLocal<DateFormat> threadSafeDateFormat = new ThreadLocal<DateFormat>() {
        @Override
        @SuppressLint("SimpleDateFormat")
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }
    };

    /**
     * The level's text is left-aligned and padded to seven characters, so INFO is followed by
     * three spaces and the tag and message columns line up across levels.
     */
    private String formatted(Level level, String tag, String message) {
        return String.format("%s - %-7s - %s - %s",
                Objects.requireNonNull(threadSafeDateFormat.get()).format(new Date()),
                level,
                tag,
                message);
    }

    private void print(Level level, String tag, String message, Throwable throwable) {
        PrintStream printStream = System.out;
        // Levels whose priority number is above INFO's go to standard error and all others to
        // standard output. The stack trace goes to the same stream so it stays next to its
        // message.
        if (level.priority() > Level.INFO.priority()) {
            printStream = System.err;
        }
        printStream.println(formatted(level, tag, message));
        if (throwable != null) {
            throwable.printStackTrace(printStream);
        }
    }

    @Override
    public void log(@NonNull Level level, String tag, String message) {
        print(level, tag, message, null);
    }

    @Override
    public void log(@NonNull Level level, String tag, String message, Throwable throwable) {
        print(level, tag, message, throwable);
    }
}
