/*
 * Holds a value of type T together with an average-calculation mode (CONTINUOUS or WINDOW) and a
 * measurement count, all fixed at construction and created only through the two of factories.
 */
package pl.miberen.sdk.api.threshold;

import androidx.annotation.NonNull;

public class Differential<T> {
    @NonNull
    private final T value;
    @NonNull
    private final AverageCalculationMode averageCalculationMode;
    private final int averageCalculationMeasurementNumber;

    /**
     * Count that the one-argument factory pairs with CONTINUOUS mode.
     */
    private static final int DEFAULT_AVERAGE_CALCULATION_MEASUREMENT_NUMBER = 1;

    /**
     * The fields are final and have no setters, so an instance keeps its value, mode and count.
     */
    private Differential(@NonNull T value, @NonNull AverageCalculationMode averageCalculationMode, int averageCalculationMeasurementNumber) {
        this.value = value;
        this.averageCalculationMode = averageCalculationMode;
        this.averageCalculationMeasurementNumber = averageCalculationMeasurementNumber;
    }

    /**
     * The count is stored as given, so zero or negative numbers pass through unchanged.
     */
    public static <T> Differential<T> of(@NonNull T value, @NonNull AverageCalculationMode averageCalculationMode, int averageCalculationMeasurementNumber) {
        return new Differential<>(value, averageCalculationMode, averageCalculationMeasurementNumber);
    }

    /**
     * Shorthand for of(value, CONTINUOUS, 1); for example, of(5) yields value 5, CONTINUOUS mode
     * and a count of 1.
     */
    public static <T> Differential<T> of(@NonNull T value) {
        return new Differential<>(value, AverageCalculationMode.CONTINUOUS, DEFAULT_AVERAGE_CALCULATION_MEASUREMENT_NUMBER);
    }

    /**
     * Unlike the other accessors, this one has no get prefix.
     */
    public int averageCalculationMeasurementNumber() {
        return averageCalculationMeasurementNumber;
    }

    @NonNull
    public AverageCalculationMode getAverageCalculationMode() {
        return averageCalculationMode;
    }

    @NonNull
    public T getValue() {
        return value;
    }

    public enum AverageCalculationMode {
        CONTINUOUS, WINDOW
    }
}
