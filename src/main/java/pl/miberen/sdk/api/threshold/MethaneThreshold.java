/*
 * Methane threshold with integer low and high bounds and a Differential, all fixed at creation
 * through the of factory.
 */
package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public class MethaneThreshold implements LowHighThreshold<Integer>, DifferentialThreshold<Integer> {
    /**
     * Integer.MAX_VALUE marks a bound as unset.
     */
    static public int NOT_SET = Integer.MAX_VALUE;
    private final int low;
    private final int high;
    private final Differential<Integer> differential;

    private MethaneThreshold(int low, int high, Differential<Integer> differential) {
        this.low = low;
        this.high = high;
        this.differential = differential;
    }

    /**
     * Example: of(NOT_SET, 1000, Differential.of(50)) stores low Integer.MAX_VALUE, high 1000, and
     * a differential of 50 with CONTINUOUS averaging over 1 measurement.
     */
    public static MethaneThreshold of(int low, int high, Differential<Integer> differential) {
        return new MethaneThreshold(low, high, differential);
    }

    /**
     * Boxes the int on return, so the NonNull getter never yields null.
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
