/*
 * Ambient-light threshold with double low and high bounds plus a Differential, all set once
 * through the of factory.
 */
package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public class AmbientLightThreshold implements LowHighThreshold<Double>, DifferentialThreshold<Double> {
    /**
     * Positive infinity is the unset marker here, unlike the Integer.MAX_VALUE used by the
     * integer-based thresholds.
     */
    public static double NOT_SET = Double.POSITIVE_INFINITY;
    private final double low;
    private final double high;
    private final Differential<Double> differential;

    private AmbientLightThreshold(double low, double high, Differential<Double> differential) {
        this.low = low;
        this.high = high;
        this.differential = differential;
    }

    /**
     * Keeps the arguments as passed; nothing checks that low is below high.
     */
    public static AmbientLightThreshold of(double low, double high, Differential<Double> differential) {
        return new AmbientLightThreshold(low, high, differential);
    }

    /**
     * The stored primitive is boxed on return, so this getter never returns null.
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
