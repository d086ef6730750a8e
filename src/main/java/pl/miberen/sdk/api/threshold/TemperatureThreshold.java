package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

/**
 * Temperature Threshold configuration
 */
public class TemperatureThreshold implements LowHighThreshold<Double>, DifferentialThreshold<Double> {

    /**
     * Positive infinity marks a disabled bound. A comparison with == works, but a NaN passed in is
     * never equal to NOT_SET and is kept as it is.
     */
    public static double NOT_SET = Double.POSITIVE_INFINITY;

    private final double low;
    private final double high;

    private final Differential<Double> differential;

    /**
     * Stores the arguments unchecked, so low may exceed high, either bound may be NaN, and
     * differential may be null despite the NonNull getter.
     */
    private TemperatureThreshold(final double low, final double high, final Differential<Double> differential) {
        this.low = low;
        this.high = high;
        this.differential = differential;
    }

    /**
     * Create TemperatureThreshold instance
     *
     * @param lowDegreesCelsius   lower bound of the threshold set on device [°C] or NOT_SET if threshold disabled
     * @param highDegreesCelsius  upper bound of the threshold set on device [°C] or NOT_SET if threshold disabled
     * @param differentialDeltaCelsius differential threshold set on device [°C]
     *
     * @return TemperatureThreshold instance
     */
    public static TemperatureThreshold of(final double lowDegreesCelsius, final double highDegreesCelsius, final Differential<Double> differentialDeltaCelsius) {
        return new TemperatureThreshold(lowDegreesCelsius, highDegreesCelsius, differentialDeltaCelsius);
    }

    @Override
    @NonNull
    public Differential<Double> getDifferential() {
        return differential;
    }

    @Override
    @NonNull
    public Double getHigh() {
        // The primitive is boxed into a new Double here, so equality checks against NOT_SET should
        // use equals or doubleValue.
        return high;
    }

    @Override
    @NonNull
    public Double getLow() {
        return low;
    }
}
