/*
 * Watchdog for a running scan. start stamps the time and posts a check to the main looper after 30
 * seconds. Each check stops the scanner and reports NoCallbacksException once the last
 * markCallback is older than TWO_MINUTES_IN_MILLIS; otherwise it posts itself again. The chain
 * ends when stop removes the pending message or a check finds the scanner no longer scanning.
 */
package pl.miberen.sdk.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import pl.miberen.sdk.Log;
import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.exceptions.NoCallbacksException;

class ScanTimeoutHandler implements Handler.Callback {

    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30);
    private static final int CHECK_SCAN_TIMEOUT = 101;

    private final Log log = Log.get(ScanTimeoutHandler.class);
    private final Handler handler;
    private final BaseScanner scanner;
    private long lastCallbackTime;

    ScanTimeoutHandler(BaseScanner scanner) {
        this.scanner = scanner;
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    private boolean isTimedOut() {
        return System.currentTimeMillis() - lastCallbackTime > SdkConstants.TWO_MINUTES_IN_MILLIS;
    }

    private void scheduleCheck() {
        handler.sendEmptyMessageDelayed(CHECK_SCAN_TIMEOUT, TIMEOUT_MILLIS);
    }

    void markCallback() {
        lastCallbackTime = System.currentTimeMillis();
    }

    void start() {
        markCallback();
        scheduleCheck();
    }

    void stop() {
        handler.removeMessages(CHECK_SCAN_TIMEOUT);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == CHECK_SCAN_TIMEOUT) {
            if (scanner.isScanning()) {
                if (isTimedOut()) {
                    log.warn("No callbacks received for too long, stopping scan.");
                    // The scanner's stop calls this handler's stop, which removes pending checks,
                    // so no further check follows the error.
                    scanner.stop();
                    scanner.errorCallback.onError(new NoCallbacksException());
                } else {
                    scheduleCheck();
                }
            }
        }
        return true;
    }
}
