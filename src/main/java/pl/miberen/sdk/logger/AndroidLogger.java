/*
 * Forwards SDK log calls to the Android system log by mapping each Level to the matching
 * android.util.Log priority. Both overloads use the same mapping, and the second also hands over
 * the throwable so that its stack trace lands in the same entry.
 */
package pl.miberen.sdk.logger;

import android.util.Log;

import androidx.annotation.NonNull;

import pl.miberen.sdk.api.Logger;

public class AndroidLogger implements Logger {
    @Override
    public void log(@NonNull final Level level, final String tag, final String message) {
        // The switch has no default, so any Level without a case here is dropped with no output.
        switch (level) {
            case TRACE:
                // Log.v is Android's verbose priority, the lowest one, which is why TRACE maps to
                // it.
                Log.v(tag, message);
                break;
            case DEBUG:
                Log.d(tag, message);
                break;
            case INFO:
                Log.i(tag, message);
                break;
            case WARN:
                Log.w(tag, message);
                break;
            case ERROR:
                Log.e(tag, message);
                break;
        }
    }

    @Override
    public void log(@NonNull final Level level, final String tag, final String message, final Throwable throwable) {
        // This is the same mapping as above; each Log call here also appends the throwable's stack
        // trace to the message.
        switch (level) {
            case TRACE:
                Log.v(tag, message, throwable);
                break;
            case DEBUG:
                Log.d(tag, message, throwable);
                break;
            case INFO:
                Log.i(tag, message, throwable);
                break;
            case WARN:
                Log.w(tag, message, throwable);
                break;
            case ERROR:
                Log.e(tag, message, throwable);
                break;
        }
    }
}
