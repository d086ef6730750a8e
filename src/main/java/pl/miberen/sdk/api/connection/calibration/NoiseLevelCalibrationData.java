/*
 * Holds an immutable calibration record for the noise level sensor. The record carries the sensor
 * type, the measurement type, an optional last status, the noise and voltage parameters and a
 * sensor id. Creation goes only through of, which accepts the single NOISE_LEVEL type and fixes
 * the measurement type to NOISE_LEVEL.
 */
package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.miberen.sdk.api.measurement.Measurement;

/**
 * Data structure for calibration parameters of NoiseLevel sensor
 */
public class NoiseLevelCalibrationData implements CalibrationData<NoiseLevelCalibrationParameters> {
    @NonNull
    private final SensorType sensorType;

    @NonNull
    private final Measurement.Type measurementType;

    @Nullable
    private final LastCalibrationStatus lastCalibrationStatus;

    @NonNull
    private final NoiseLevelCalibrationParameters calibrationParameters;

    @NonNull
    private final String sensorId;

    /**
     * Private so the sensor type check in of cannot be skipped; the arguments are stored as given.
     */
    private NoiseLevelCalibrationData(
            @NonNull SensorType sensorType,
            @NonNull Measurement.Type measurementType,
            @Nullable LastCalibrationStatus lastCalibrationStatus,
            @NonNull NoiseLevelCalibrationParameters calibrationParameters,
            @NonNull String sensorId
    ) {
        this.sensorType = sensorType;
        this.measurementType = measurementType;
        this.lastCalibrationStatus = lastCalibrationStatus;
        this.calibrationParameters = calibrationParameters;
        this.sensorId = sensorId;
    }

    /**
     * Only NOISE_LEVEL passes; every other type throws IllegalArgumentException. A null argument
     * also takes that path, because null != NOISE_LEVEL, giving the message "Invalid sensorType
     * null" rather than a NullPointerException.
     */
    private static Measurement.Type measurementTypeFor(@NonNull SensorType sensorType) {
        if (sensorType != SensorType.NOISE_LEVEL) {
            throw new IllegalArgumentException("Invalid sensorType " + sensorType);
        }
        return Measurement.Type.NOISE_LEVEL;
    }

    /**
     * The check runs before construction, so a wrong sensor type leaves no partial object;
     * lastCalibrationStatus may be null.
     */
    public static NoiseLevelCalibrationData of(
            @NonNull SensorType sensorType,
            @Nullable LastCalibrationStatus lastCalibrationStatus,
            @NonNull NoiseLevelCalibrationParameters calibrationParameters,
            @NonNull String sensorId
    ) {
        return new NoiseLevelCalibrationData(sensorType, measurementTypeFor(sensorType), lastCalibrationStatus, calibrationParameters, sensorId);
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
    public NoiseLevelCalibrationParameters getCalibrationParameters() {
        return calibrationParameters;
    }
}
