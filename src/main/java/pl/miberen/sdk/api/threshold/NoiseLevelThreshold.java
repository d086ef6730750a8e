/*
 * Noise-level threshold with double low and high bounds plus a Differential, fixed when the of
 * factory creates it.
 */
package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public class NoiseLevelThreshold implements LowHighThreshold<Double>, DifferentialThreshold<Double> {
    /**
     * Positive infinity marks an unset bound, matching the other double-based thresholds.
     */
    static public double NOT_SET = Double.POSITIVE_INFINITY;
    private final double low;
    private final double high;
    private final Differential<Double> differential;

    private NoiseLevelThreshold(double low, double high, Differential<Double> differential) {
        this.low = low;
        this.high = high;
        this.differential = differential;
    }

    /**
     * Example: of(NOT_SET, 85.0, Differential.of(3.0)) stores low positive infinity, high 85.0,
     * and a differential of 3.0 with CONTINUOUS averaging over 1 measurement.
     */
    public static NoiseLevelThreshold of(double low, double high, Differential<Double> differential) {
        return new NoiseLevelThreshold(low, high, differential);
    }

    /**
     * The double is boxed on return, so the result is never null.
     */
    @NonNull
    @Override
    public Double getLow() {
        return this.low;
    }

    @NonNull
    @Override
    public Double getHigh() {
        return this.high;
    }


    @NonNull
    @Override
    public Differential<Double> getDifferential() {
        return this.differential;
    }
}
