package pl.miberen.cloud.sdk.api.measurements.types;

import androidx.annotation.NonNull;

/**
 * Electricity reading whose value is a Units object pairing whole watt-hours with fractional
 * watts, plus a validity flag. get() returns the same Units instance that was passed to the
 * constructor.
 */
public class ElectricityUsage implements Measurement<ElectricityUsage.Units> {

    private final boolean isValid;

    private final Units units;

    public ElectricityUsage(Units units, boolean isValid) {
        this.units = units;
        this.isValid = isValid;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @NonNull
    @Override
    public Units get() {
        return units;
    }

    /**
     * Static nested, so it can be built without an ElectricityUsage. Both numbers are fixed once
     * set.
     */
    public static class Units {

        private final int wattHours;
        private final double watts;

        public Units(int wattHours, double watts) {
            this.wattHours = wattHours;
            this.watts = watts;
        }

        public int getWattHours() {
            return wattHours;
        }

        public double getWatts() {
            return watts;
        }
    }
}
