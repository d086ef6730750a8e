/*
 * Value holder for the result type of executeGetBatteryStatistics: battery status and voltage,
 * current, minimum and maximum MCU temperatures, minimum battery voltage and temperature, and a
 * reset timestamp. Every field is final and set once in the constructor, and each getter returns
 * its field unchanged.
 */
package pl.miberen.sdk.api.connection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public class BatteryStatistics {

    @NonNull
    private final BatteryStatus batteryStatus;
    @NonNull
    private final Integer batteryVoltage;
    @NonNull
    private final Integer mcuTemperature;
    /**
     * This is the only nullable field, so callers must check getBatteryMinVoltage before unboxing
     * it to int, or a NullPointerException follows.
     */
    @Nullable
    private final Integer batteryMinVoltage;
    @NonNull
    private final Integer batteryMinTemperature;
    @NonNull
    private final Date batteryResetTimestamp;
    @NonNull
    private final Integer mcuMaxTemperature;
    @NonNull
    private final Integer mcuMinTemperature;

    /**
     * Nullability is declared only through annotations and no checks run here, so a null passed
     * for a NonNull parameter is stored as is.
     */
    public BatteryStatistics(@NonNull BatteryStatus batteryStatus, @NonNull Integer batteryVoltage, @NonNull Integer mcuTemperature, @Nullable Integer batteryMinVoltage, @NonNull Integer batteryMinTemperature, @NonNull Date batteryResetTimestamp, @NonNull Integer mcuMaxTemperature, @NonNull Integer mcuMinTemperature) {
        this.batteryStatus = batteryStatus;
        this.batteryVoltage = batteryVoltage;
        this.mcuTemperature = mcuTemperature;
        this.batteryMinVoltage = batteryMinVoltage;
        this.batteryMinTemperature = batteryMinTemperature;
        this.batteryResetTimestamp = batteryResetTimestamp;
        this.mcuMaxTemperature = mcuMaxTemperature;
        this.mcuMinTemperature = mcuMinTemperature;
    }

    @SuppressWarnings("unused")
    public enum BatteryStatus {
        /**
         * There are only two states, so any battery status is either DISCHARGED or OK.
         */
        DISCHARGED,
        OK
    }

    @NonNull
    public Integer getBatteryMinTemperature() {
        return batteryMinTemperature;
    }

    @Nullable
    public Integer getBatteryMinVoltage() {
        return batteryMinVoltage;
    }

    @NonNull
    public Date getBatteryResetTimestamp() {
        return batteryResetTimestamp;
    }

    @NonNull
    public BatteryStatus getBatteryStatus() {
        return batteryStatus;
    }

    @NonNull
    public Integer getBatteryVoltage() {
        return batteryVoltage;
    }

    @NonNull
    public Integer getMcuMaxTemperature() {
        return mcuMaxTemperature;
    }

    @NonNull
    public Integer getMcuMinTemperature() {
        return mcuMinTemperature;
    }

    @NonNull
    public Integer getMcuTemperature() {
        return mcuTemperature;
    }
}
