package pl.miberen.sdk.api.scan;

import java.util.concurrent.TimeUnit;

/**
 * Scan cycle is used to set parameters related to scan time.
 */
public final class ScanCycle {
    /**
     * 20 s scanning followed by 10 s idle, so a full cycle is 30 s.
     */
    public static final ScanCycle DEFAULT = new ScanCycle(20, 10, TimeUnit.SECONDS);
    /**
     * Interval 0 means no idle part, so scanning never pauses.
     */
    public static final ScanCycle CONTINUOUS = new ScanCycle(20, 0, TimeUnit.SECONDS);
    private long duration;
    private long interval;

    /**
     * ScanCycle
     *
     * @param duration How long the app scans for device advertisement packets. default = 20s
     * @param interval Part of the cycle during which the app does not scan. If you want scan continuously, set interval =
     *                 0. default = 10s
     * @param timeUnit Unit of time duration & interval value.
     */
    public ScanCycle(int duration, int interval, TimeUnit timeUnit) {
        this.duration = timeUnit.toMillis(duration);
        this.interval = timeUnit.toMillis(interval);
    }

    public long getDuration() {
        return duration;
    }

    public long getInterval() {
        return interval;
    }

}
