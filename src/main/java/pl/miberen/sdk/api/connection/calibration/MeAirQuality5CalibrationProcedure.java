/*
 * Pairs a sensor type with MeAirQuality5 procedure parameters in an immutable holder created
 * through of. The parameters choose clean-air calibration or one of two gas-concentration
 * calibrations. The sensor type is stored unchecked, so a type from another family is not rejected
 * here.
 */
package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.NonNull;

/**
 * Class holds information about sensor and calibration options available
 */
public class MeAirQuality5CalibrationProcedure implements CalibrationProcedure<MeAirQuality5CalibrationProcedureParameters> {
    @NonNull
    private final SensorType sensorType;

    @NonNull
    private final MeAirQuality5CalibrationProcedureParameters calibrationProcedureParameters;

    /**
     * Private so creation goes through of; both final fields are assigned once and never change.
     */
    private MeAirQuality5CalibrationProcedure(
            @NonNull SensorType sensorType,
            @NonNull MeAirQuality5CalibrationProcedureParameters calibrationProcedureParameters
    ) {
        this.sensorType = sensorType;
        this.calibrationProcedureParameters = calibrationProcedureParameters;
    }

    /**
     * Creates a new MeAirQuality5CalibrationProcedure
     *
     * @param sensorType                        sensor type
     * @param calibrationProcedureParameters    calibration parameters including optional parameters
     * @return new instance of MeAirQuality5CalibrationProcedure
     */
    public static MeAirQuality5CalibrationProcedure of(
            @NonNull SensorType sensorType,
            @NonNull MeAirQuality5CalibrationProcedureParameters calibrationProcedureParameters
    ) {
        return new MeAirQuality5CalibrationProcedure(sensorType, calibrationProcedureParameters);
    }

    @NonNull
    @Override
    public SensorType getSensorType() {
        return sensorType;
    }

    /**
     * Returns the object passed to of, for example the shared IN_CLEAN_AIR constant.
     */
    @NonNull
    @Override
    public MeAirQuality5CalibrationProcedureParameters getCalibrationProcedureParameters() {
        return calibrationProcedureParameters;
    }
}
