/*
 * Pluggable log sink: Log calls one of the two log methods per message, with or without a
 * throwable. Each Level maps to the matching android.util.Log priority through priority(), with
 * TRACE mapped to VERBOSE.
 */
package pl.miberen.cloud.sdk.api;

import androidx.annotation.NonNull;

public interface Logger {
    void log(@NonNull Level level, String tag, String message);

    void log(@NonNull Level level, String tag, String message, Throwable t);

    enum Level {
        TRACE(android.util.Log.VERBOSE),
        DEBUG(android.util.Log.DEBUG),
        INFO(android.util.Log.INFO),
        WARN(android.util.Log.WARN),
        ERROR(android.util.Log.ERROR);

        private int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public int priority() {
            return priority;
        }
    }


}
