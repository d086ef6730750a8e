/*
 * Nitrogen-dioxide threshold with integer low and high bounds and a Differential, set once through
 * the static of factory.
 */
package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public class NitrogenDioxideThreshold implements LowHighThreshold<Integer>, DifferentialThreshold<Integer> {
    /**
     * The largest int marks a bound that is not set.
     */
    static public int NOT_SET = Integer.MAX_VALUE;
    private final int low;
    private final int high;
    private final Differential<Integer> differential;

    private NitrogenDioxideThreshold(int low, int high, Differential<Integer> differential) {
        this.low = low;
        this.high = high;
        this.differential = differential;
    }

    /**
     * Stores the arguments as given; for example, of(10, NOT_SET, Differential.of(4)) keeps low 10
     * and high Integer.MAX_VALUE.
     */
    public static NitrogenDioxideThreshold of(int low, int high, Differential<Integer> differential) {
        return new NitrogenDioxideThreshold(low, high, differential);
    }

    /**
     * The primitive is autoboxed, so the return value is never null.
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
