package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public class WaterUsageThreshold implements PulseCountBasedThreshold {

    /**
     * Integer.MAX_VALUE marks a disabled bound. The field is mutable and static, so a reassignment
     * affects every instance that is compared against it.
     */
    public static int NOT_SET = Integer.MAX_VALUE;

    private final int low;
    private final int high;
    private final Differential<Integer> differential;

    /**
     * Values are kept as passed in, with no validation of bounds, of ordering or of a null
     * differential.
     */
    private WaterUsageThreshold(final int low, final int high, final Differential<Integer> differential) {
        this.low = low;
        this.high = high;
        this.differential = differential;
    }

    /**
     * Create a pulse count threshold instance
     *
     * @param low          lower bound of the threshold set on device [l/change interval] or NOT_SET if threshold disabled
     * @param high         upper bound of the threshold set on device [l/change interval] or NOT_SET if threshold disabled
     * @param differential differential threshold set on device [l/change interval]
     * @return a pulse count threshold instance
     */
    public static WaterUsageThreshold of(final int low, final int high, final Differential<Integer> differential) {
        return new WaterUsageThreshold(low, high, differential);
    }

    @Override
    @NonNull
    public Differential<Integer> getDifferential() {
        return differential;
    }

    @Override
    @NonNull
    public Integer getHigh() {
        // The int is autoboxed on return, so compare by value with NOT_SET.
        return high;
    }

    @Override
    @NonNull
    public Integer getLow() {
        return low;
    }
}
