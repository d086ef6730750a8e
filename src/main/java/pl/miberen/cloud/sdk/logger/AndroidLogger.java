/*
 * Routes log calls to android.util.Log, mapping TRACE to verbose and DEBUG, INFO, WARN and ERROR
 * to the matching Log priority.
 */
package pl.miberen.cloud.sdk.logger;

import android.util.Log;

import androidx.annotation.NonNull;

import pl.miberen.cloud.sdk.api.Logger;

public class AndroidLogger implements Logger {

    @Override
    public void log(@NonNull Level level, String tag, String message) {
        // The switch has no default branch, so any level without a case here is dropped without
        // output.
        switch (level) {
            case TRACE:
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
    public void log(@NonNull Level level, String tag, String message, Throwable throwable) {
        // Uses the same mapping as the three-argument form and passes the throwable through, so
        // Log adds its stack trace after the message.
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
