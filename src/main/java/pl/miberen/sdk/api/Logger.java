/*
 * Logging contract with overloads with and without a Throwable, where each Level holds the
 * matching android.util.Log priority constant.
 */
package pl.miberen.sdk.api;

import android.util.Log;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public interface Logger {

    void log(@NonNull Level level, String tag, String msg);

    void log(@NonNull Level level, String tag, String msg, Throwable t);

    enum Level {
        /**
         * TRACE has no Log level of its own, so it takes Log.VERBOSE.
         */
        TRACE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR);

        private Level(int priority) {
            this.priority = priority;
        }

        public int priority() {
            return priority;
        }

        private int priority;

    }
}
