/*
 * Immutable snapshot of one sensor as returned by the sensor calls, covering its identity,
 * location, status fields and latest measurements keyed by feature id. The constructor stores
 * every argument as given and each getter returns that stored value. This means the features list
 * and the measurements map are the same instances the caller passed in. Only cloudKeyNumber and
 * rssi may be null.
 */
package pl.miberen.cloud.sdk.api.sensors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.List;
import java.util.Map;

import pl.miberen.cloud.sdk.api.measurements.types.Measurement;
import pl.miberen.cloud.sdk.api.sensors.feature.Feature;

public class Sensor {

    public enum BatteryStatus {
        LOW, OK
    }

    /**
     * Sensor status
     */
    public enum Status {
        DISABLED, OPERATIONAL, LOST, LOW_BATTERY, WARNING, NEW
    }

    private final BatteryStatus batteryStatus;
    /**
     * The only String field that may be null. name and serialNumber are always non-null.
     */
    private final String cloudKeyNumber;
    private final List<Feature> features;
    private final int id;
    private final boolean isAlarmsMonitoringEnabled;
    private final int locationId;
    private final Date measurementTimestamp;
    /**
     * Values use the raw Measurement type. Readers test for a concrete class such as Temperature
     * or Humidity and check isValid() before trusting get().
     */
    private final Map<Integer, Measurement> measurements;
    private final String name;
    private final int numberOfAlarms;
    private final int period;
    /**
     * Boxed Integer so a missing value can be null. Assigning it to an int without a null check
     * throws NullPointerException.
     */
    private final Integer rssi;
    private final String serialNumber;
    private final Status status;

    /**
     * Takes all fourteen values by position. id and locationId are adjacent ints, so swapping them
     * compiles without error and silently mixes up the sensor with its location.
     */
    public Sensor(int id,
                  int locationId,
                  @Nullable String cloudKeyNumber,
                  @NonNull String name,
                  @NonNull String serialNumber,
                  @NonNull Status status,
                  @NonNull BatteryStatus batteryStatus,
                  @Nullable Integer rssi,
                  int period,
                  boolean isAlarmsMonitoringEnabled,
                  int numberOfAlarms,
                  @NonNull Date measurementTimestamp,
                  @NonNull Map<Integer, Measurement> measurements,
                  @NonNull List<Feature> features) {
        this.id = id;
        this.locationId = locationId;
        this.cloudKeyNumber = cloudKeyNumber;
        this.name = name;
        this.serialNumber = serialNumber;
        this.status = status;
        this.batteryStatus = batteryStatus;
        this.rssi = rssi;
        this.period = period;
        this.isAlarmsMonitoringEnabled = isAlarmsMonitoringEnabled;
        this.numberOfAlarms = numberOfAlarms;
        this.measurementTimestamp = measurementTimestamp;
        this.measurements = measurements;
        this.features = features;
    }

    @NonNull
    public BatteryStatus getBatteryStatus() {
        return batteryStatus;
    }

    @Nullable
    public String getCloudKeyNumber() {
        return cloudKeyNumber;
    }

    @NonNull
    public List<Feature> getFeatures() {
        return features;
    }

    public int getId() {
        return id;
    }

    public int getLocationId() {
        return locationId;
    }

    /**
     * Contains the date of measurement from which the measurements of current state come from - see
     * {@link #getMeasurements()}
     */
    @NonNull
    public Date getMeasurementTimestamp() {
        return measurementTimestamp;
    }

    /**
     * Contains measurements of sensors corresponding to current state. Keys of map are equal to internal id parsed
     * from features - see {@link #getFeatures()}
     */
    @NonNull
    public Map<Integer, Measurement> getMeasurements() {
        return measurements;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public int getNumberOfAlarms() {
        return numberOfAlarms;
    }

    public int getPeriod() {
        return period;
    }

    @Nullable
    public Integer getRssi() {
        return rssi;
    }

    @NonNull
    public String getSerialNumber() {
        return serialNumber;
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    /**
     * Stored separately from numberOfAlarms, and nothing here ties the two values together.
     */
    public boolean isAlarmsMonitoringEnabled() {
        return isAlarmsMonitoringEnabled;
    }
}
