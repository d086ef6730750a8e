/*
 * Pulse-count threshold: integer low and high bounds plus a Differential, fixed at creation
 * through the of factory and typed through PulseCountBasedThreshold.
 */
package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public class PulseCountThreshold implements PulseCountBasedThreshold {
    /**
     * Hides the interface constant with an equal value, so PulseCountThreshold.NOT_SET and
     * PulseCountBasedThreshold.NOT_SET both read Integer.MAX_VALUE.
     */
    static public int NOT_SET = Integer.MAX_VALUE;
    private final int low;
    private final int high;
    private final Differential<Integer> differential;

    private PulseCountThreshold(int low, int high, Differential<Integer> differential) {
        this.low = low;
        this.high = high;
        this.differential = differential;
    }

    /**
     * Example: of(NOT_SET, 500, Differential.of(10)) keeps low Integer.MAX_VALUE and high 500,
     * unchecked.
     */
    public static PulseCountThreshold of(int low, int high, Differential<Integer> differential) {
        return new PulseCountThreshold(low, high, differential);
    }

    /**
     * Autoboxing the field keeps the result non-null.
     */
    @NonNull
    @Override
    public Integer getLow() {
        return this.low;
    }

    @NonNull
    @Override
    public Integer getHigh() {
        return this.high;
    }

    @NonNull
    @Override
    public Differential<Integer> getDifferential() {
        return this.differential;
    }
}
