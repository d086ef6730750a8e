/*
 * Holds an immutable calibration record for one Alphasense A4 gas sensor. The record keeps the
 * sensor type, the measurement type derived from it, an optional last calibration status, the
 * parameter set and the sensor id. Instances come only from of, which resolves the measurement
 * type before the private constructor runs, so a record never pairs a sensor with a mismatched
 * gas.
 */
package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.miberen.sdk.api.measurement.Measurement;

/**
 * Data structure for calibration parameters of AlphasenseA4 sensors
 */
public class AlphasenseA4CalibrationData implements CalibrationData<AlphasenseA4CalibrationParameters> {
    @NonNull
    private final SensorType sensorType;

    @NonNull
    private final Measurement.Type measurementType;

    @Nullable
    private final LastCalibrationStatus lastCalibrationStatus;

    @NonNull
    private final AlphasenseA4CalibrationParameters calibrationParameters;

    @NonNull
    private final String sensorId;

    /**
     * Private so every instance passes through of and its sensor type check; the arguments are
     * stored without further validation.
     */
    private AlphasenseA4CalibrationData(
            @NonNull SensorType sensorType,
            @NonNull Measurement.Type measurementType,
            @Nullable LastCalibrationStatus lastCalibrationStatus,
            @NonNull AlphasenseA4CalibrationParameters alphasenseA4CalibrationParameters,
            @NonNull String sensorId
    ) {
        this.sensorType = sensorType;
        this.measurementType = measurementType;
        this.lastCalibrationStatus = lastCalibrationStatus;
        this.calibrationParameters = alphasenseA4CalibrationParameters;
        this.sensorId = sensorId;
    }

    /**
     * Maps each of the three A4 sensor types to its gas, e.g. ALPHASENSE_A4_NITROGEN_DIOXIDE gives
     * NITROGEN_DIOXIDE. Any other value, such as NOISE_LEVEL, throws
     * IllegalArgumentException("Invalid sensorType NOISE_LEVEL"), and null fails in the switch
     * with NullPointerException.
     */
    private static Measurement.Type measurementTypeFor(@NonNull SensorType sensorType) {
        switch (sensorType) {
            case ALPHASENSE_A4_CARBON_MONOXIDE:
                return Measurement.Type.CARBON_MONOXIDE;
            case ALPHASENSE_A4_NITROGEN_DIOXIDE:
                return Measurement.Type.NITROGEN_DIOXIDE;
            case ALPHASENSE_A4_HYDROGEN_SULFIDE:
                return Measurement.Type.HYDROGEN_SULFIDE;
            default:
                throw new IllegalArgumentException("Invalid sensorType " + sensorType);
        }
    }

    /**
     * A sensor type outside the A4 family throws here before any object exists;
     * lastCalibrationStatus may be null when no status is known.
     */
    public static AlphasenseA4CalibrationData of(
            @NonNull SensorType sensorType,
            @Nullable LastCalibrationStatus lastCalibrationStatus,
            @NonNull AlphasenseA4CalibrationParameters alphasenseA4CalibrationParameters,
            @NonNull String sensorId
    ) {
        return new AlphasenseA4CalibrationData(sensorType, measurementTypeFor(sensorType), lastCalibrationStatus, alphasenseA4CalibrationParameters, sensorId);
    }

    @Nullable
    @Override
    public LastCalibrationStatus getLastCalibrationStatus() {
        return lastCalibrationStatus;
    }

    @NonNull
    @Override
    public Measurement.Type getMeasurementType() {
        return measurementType;
    }

    @NonNull
    @Override
    public String getSensorId() {
        return sensorId;
    }

    @NonNull
    @Override
    public SensorType getSensorType() {
        return sensorType;
    }

    @NonNull
    @Override
    public AlphasenseA4CalibrationParameters getCalibrationParameters() {
        return calibrationParameters;
    }
}
