/*
 * Holds an immutable calibration record for one MeAirQuality5 gas sensor: sensor type, derived
 * measurement type, optional last status, resistance and concentration parameters and sensor id.
 * The only entry point is of, which derives the measurement type from the sensor type before
 * construction, keeping the two consistent.
 */
package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.miberen.sdk.api.measurement.Measurement;

/**
 * Data structure for calibration parameters of MeAirQuality5 sensors
 */
public class MeAirQuality5CalibrationData implements CalibrationData<MeAirQuality5CalibrationParameters> {
    @NonNull
    private final SensorType sensorType;

    @NonNull
    private final Measurement.Type measurementType;

    @Nullable
    private final LastCalibrationStatus lastCalibrationStatus;

    @NonNull
    private final MeAirQuality5CalibrationParameters calibrationParameters;

    @NonNull
    private final String sensorId;

    /**
     * Private so no record can bypass the sensor type mapping in of; it performs no checks itself.
     */
    private MeAirQuality5CalibrationData(
            @NonNull SensorType sensorType,
            @NonNull Measurement.Type measurementType,
            @Nullable LastCalibrationStatus lastCalibrationStatus,
            @NonNull MeAirQuality5CalibrationParameters calibrationParameters,
            @NonNull String sensorId
    ) {
        this.sensorType = sensorType;
        this.measurementType = measurementType;
        this.lastCalibrationStatus = lastCalibrationStatus;
        this.calibrationParameters = calibrationParameters;
        this.sensorId = sensorId;
    }

    /**
     * Accepts only the two MeAirQuality5 types: ME_AIR_QUALITY_5_AMMONIA becomes AMMONIA and
     * ME_AIR_QUALITY_5_METHANE becomes METHANE. Any other value, including the Alphasense types,
     * throws IllegalArgumentException, and null throws NullPointerException from the switch.
     */
    private static Measurement.Type measurementTypeFor(@NonNull SensorType sensorType) {
        switch (sensorType) {
            case ME_AIR_QUALITY_5_AMMONIA:
                return Measurement.Type.AMMONIA;
            case ME_AIR_QUALITY_5_METHANE:
                return Measurement.Type.METHANE;
            default:
                throw new IllegalArgumentException("Invalid sensorType " + sensorType);
        }
    }

    /**
     * The measurement type is computed first, so an invalid sensor type throws before the
     * constructor runs; a null status is allowed.
     */
    public static MeAirQuality5CalibrationData of(
            @NonNull SensorType sensorType,
            @Nullable LastCalibrationStatus lastCalibrationStatus,
            @NonNull MeAirQuality5CalibrationParameters calibrationParameters,
            @NonNull String sensorId
    ) {
        return new MeAirQuality5CalibrationData(sensorType, measurementTypeFor(sensorType), lastCalibrationStatus, calibrationParameters, sensorId);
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
    public MeAirQuality5CalibrationParameters getCalibrationParameters() {
        return calibrationParameters;
    }
}
