/*
 * Electricity-usage threshold on pulse counts: integer low and high bounds plus a Differential,
 * set once through the of factory and typed through PulseCountBasedThreshold.
 */
package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public class ElectricityUsageThreshold implements PulseCountBasedThreshold {
    /**
     * Hides the interface constant with the same Integer.MAX_VALUE, so both names give equal
     * values.
     */
    static public int NOT_SET = Integer.MAX_VALUE;
    private final int low;
    private final int high;
    private final Differential<Integer> differential;

    private ElectricityUsageThreshold(int low, int high, Differential<Integer> differential) {
        this.low = low;
        this.high = high;
        this.differential = differential;
    }

    /**
     * Stores the arguments as given, with no check that low is below high.
     */
    public static ElectricityUsageThreshold of(int low, int high, Differential<Integer> differential) {
        return new ElectricityUsageThreshold(low, high, differential);
    }

    /**
     * The stored int is boxed here, so the result is never null.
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
