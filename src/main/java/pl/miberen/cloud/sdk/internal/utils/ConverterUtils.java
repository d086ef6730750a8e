/*
 * Turns a type string plus one or two numeric readings into a typed Measurement and tags each
 * result with a validity flag. The three-argument toMeasurement and toThreshold first work out
 * that flag from the per-type rules in isValueValid. Both then pass it to the four-argument
 * toMeasurement, which picks the concrete class by type and rescales the number where needed. An
 * unrecognised type, or a null type or value that reaches the final switch, yields null.
 */
package pl.miberen.cloud.sdk.internal.utils;

import androidx.annotation.Nullable;

import pl.miberen.cloud.sdk.api.measurements.types.Alarm;
import pl.miberen.cloud.sdk.api.measurements.types.DifferentialPressure;
import pl.miberen.cloud.sdk.api.measurements.types.ElectricityUsage;
import pl.miberen.cloud.sdk.api.measurements.types.Humidity;
import pl.miberen.cloud.sdk.api.measurements.types.Measurement;
import pl.miberen.cloud.sdk.api.measurements.types.Pressure;
import pl.miberen.cloud.sdk.api.measurements.types.PulseCount;
import pl.miberen.cloud.sdk.api.measurements.types.Temperature;
import pl.miberen.cloud.sdk.api.measurements.types.WaterUsage;

public class ConverterUtils {

    /**
     * Keys compared against the incoming type string in both switches; the match is exact and
     * case-sensitive.
     */
    private static final String STRING_OPEN_CLOSED = "open_closed";
    private static final String STRING_TEMPERATURE = "temperature";
    private static final String STRING_PRESSURE = "pressure";
    private static final String STRING_HUMIDITY = "humidity";
    private static final String STRING_WATER_USAGE = "water_usage";
    private static final String STRING_ELECTRICITY_USAGE = "electricity_usage";
    private static final String STRING_PULSE_COUNT = "pulse_counter";
    private static final String STRING_PRESSURE_DIFF = "pressure_diff";

    /**
     * Both readings must pass the same per-type rule, so for temperature a value2 of -280 alone
     * marks the whole measurement invalid.
     */
    private static Boolean areValuesValid(String type, Double value, Double value2) {
        return isValueValid(type, value) && isValueValid(type, value2);
    }

    /**
     * Temperature is valid only above -270, so -269.5 passes and -273 fails. Pressure and humidity
     * are invalid only at exactly 0. Every other type, unknown ones included, counts as valid. For
     * those three types the value must be non-null, because it is unboxed for the comparison.
     */
    private static Boolean isValueValid(String type, Double value) {
        switch (type) {
            case STRING_TEMPERATURE:
                return value > -270;
            case STRING_PRESSURE:
            case STRING_HUMIDITY:
                return value != 0;
            default:
                return true;
        }
    }

    /**
     * Precondition: type must be non-null, because validity is worked out by switching on it
     * before the delegate checks for nulls.
     */
    @Nullable
    public static Measurement toMeasurement(String type, Double value, Double value2) {
        return toMeasurement(type, value, value2, areValuesValid(type, value, value2));
    }

    /**
     * Builds a single-value measurement. The value is reused as value2, so for electricity_usage
     * the Units receive the same number twice and only one validity check runs. A null type or
     * value returns null before any check.
     */
    @Nullable
    public static Measurement toThreshold(String type, Double value) {
        if (type != null && value != null) {
            return toMeasurement(type, value, value, isValueValid(type, value));
        }
        return null;
    }

    /**
     * Both entry methods end here, and callers may also pass their own flag. That flag must be
     * non-null, because checkNotNull throws NullPointerException otherwise; only the
     * electricity_usage branch reads value2.
     */
    @Nullable
    public static Measurement toMeasurement(String type, Double value, Double value2, Boolean isValid) {
        if (type != null && value != null) {
            isValid = Preconditions.checkNotNull(isValid);
            switch (type) {
                case STRING_OPEN_CLOSED:
                    // The alarm state comes from the truncated value: 0 and 0.9 both truncate to 0
                    // and give true, while 1.0 gives false.
                    return new Alarm(value.intValue() == 0, isValid);
                case STRING_TEMPERATURE:
                    return new Temperature(value, isValid);
                case STRING_PRESSURE:
                    // Pressure is scaled by 100 before truncation, so 1013.25 becomes 101325; the
                    // other branches only truncate toward zero.
                    return new Pressure((int) (value * 100), isValid);
                case STRING_HUMIDITY:
                    return new Humidity(value.intValue(), isValid);
                case STRING_WATER_USAGE:
                    return new WaterUsage(value.intValue(), isValid);
                case STRING_ELECTRICITY_USAGE:
                    // Only electricity usage keeps the second reading, passed unchanged as a
                    // Double next to the truncated first one.
                    return new ElectricityUsage(new ElectricityUsage.Units(value.intValue(), value2), isValid);
                case STRING_PULSE_COUNT:
                    return new PulseCount(value.intValue(), isValid);
                case STRING_PRESSURE_DIFF:
                    return new DifferentialPressure(value.intValue(), isValid);
            }
        }
        // Reached for a null type or value, and for any type string with no case above.
        return null;
    }
}
