/*
 * Pairs a sensor type with noise level procedure parameters in an immutable holder created through
 * of. The parameters pick the first or second reference noise level. The sensor type is not
 * checked against NOISE_LEVEL here; it is stored as given.
 */
package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.NonNull;

/**
 * Class holds information about sensor and allowed calibration type
 */
public class NoiseLevelCalibrationProcedure implements CalibrationProcedure<NoiseLevelCalibrationProcedureParameters> {
    @NonNull
    private final SensorType sensorType;

    @NonNull
    private final NoiseLevelCalibrationProcedureParameters calibrationProcedureParameters;

    /**
     * Private so instances come only from of; the two final fields are set here once.
     */
    private NoiseLevelCalibrationProcedure(
            @NonNull SensorType sensorType,
            @NonNull NoiseLevelCalibrationProcedureParameters calibrationProcedureParameters
    ) {
        this.sensorType = sensorType;
        this.calibrationProcedureParameters = calibrationProcedureParameters;
    }

    /**
     * Creates a new NoiseLevelCalibrationProcedure
     *
     * @param sensorType                     type of the NoiseLevel sensor
     * @param calibrationProcedureParameters noise level calibration procedure parameters
     */
    public static NoiseLevelCalibrationProcedure of(
            @NonNull SensorType sensorType,
            @NonNull NoiseLevelCalibrationProcedureParameters calibrationProcedureParameters
    ) {
        return new NoiseLevelCalibrationProcedure(sensorType, calibrationProcedureParameters);
    }

    @NonNull
    @Override
    public SensorType getSensorType() {
        return sensorType;
    }

    /**
     * Returns the parameters object supplied to of, carrying NOISE_LEVEL_1 or NOISE_LEVEL_2 and
     * its value.
     */
    @NonNull
    @Override
    public NoiseLevelCalibrationProcedureParameters getCalibrationProcedureParameters() {
        return calibrationProcedureParameters;
    }
}
