package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

/**
 * Water Tension Threshold configuration.
 */
public class SoilWaterTensionThreshold implements LowHighThreshold<Integer>, DifferentialThreshold<Integer> {

    /**
     * Sentinel for a disabled bound; Integer.MAX_VALUE is used so it cannot collide with an
     * ordinary cbar reading. The field is not final, so code that reassigns it changes what every
     * caller compares against.
     */
    public static int NOT_SET = Integer.MAX_VALUE;

    private final int low;
    private final int high;

    private final Differential<Integer> differential;

    /**
     * Values are stored exactly as given: no range check, no low <= high check and no null check
     * on differential, even though the getter is marked NonNull.
     */
    private SoilWaterTensionThreshold(final int low, final int high, final Differential<Integer> differential) {
        this.low = low;
        this.high = high;
        this.differential = differential;
    }

    /**
     * Create SoilWaterTensionThreshold instance
     *
     * @param low          lower bound of the threshold set on device [cbar] or NOT_SET if threshold disabled
     * @param high         upper bound of the threshold set on device [cbar] or NOT_SET if threshold disabled
     * @param differential differential threshold set on device [cbar]
     *
     * @return SoilWaterTensionThreshold instance
     */
    public static SoilWaterTensionThreshold of(final int low, final int high, final Differential<Integer> differential) {
        return new SoilWaterTensionThreshold(low, high, differential);
    }

    @Override
    @NonNull
    public Differential<Integer> getDifferential() {
        return differential;
    }

    @Override
    @NonNull
    public Integer getHigh() {
        // Autoboxes on every call, so compare the result with NOT_SET by value, not by reference.
        return high;
    }

    @Override
    @NonNull
    public Integer getLow() {
        return low;
    }
}
