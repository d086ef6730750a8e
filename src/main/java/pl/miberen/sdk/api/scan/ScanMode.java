package pl.miberen.sdk.api.scan;

/**
 * Scan mode is used to set the scanning parameters.
 *
 * @see android.bluetooth.le.ScanSettings (SCAN_MODE_*)
 */
public enum ScanMode {
    /**
     * Numeric codes mirror the platform SCAN_MODE_* constants; changing them breaks the mapping.
     */
    SCAN_MODE_LOW_POWER(0),
    SCAN_MODE_BALANCED(1),
    SCAN_MODE_LOW_LATENCY(2);

    private int mode;

    ScanMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
