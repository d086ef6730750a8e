/*
 * Pairs a sensor type with the Alphasense A4 procedure parameters that select the calibration to
 * run, in an immutable holder built through of. Nothing here checks that the sensor type belongs
 * to the A4 family, unlike the calibration data classes; both values are stored as given.
 */
package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.NonNull;

/**
 * Class holds information about sensor and allowed calibration type
 */
public class AlphasenseA4CalibrationProcedure implements CalibrationProcedure<AlphasenseA4CalibrationProcedureParameters> {
    @NonNull
    private final SensorType sensorType;

    @NonNull
    private final AlphasenseA4CalibrationProcedureParameters calibrationProcedureParameters;

    /**
     * Private so callers must use of; both final fields are set once here.
     */
    private AlphasenseA4CalibrationProcedure(
            @NonNull SensorType sensorType,
            @NonNull AlphasenseA4CalibrationProcedureParameters calibrationProcedureParameters
    ) {
        this.sensorType = sensorType;
        this.calibrationProcedureParameters = calibrationProcedureParameters;
    }

    /**
     * Creates a new AlphasenseA4CalibrationProcedure
     *
     * @param sensorType                        type of the AlphasenseA4 sensor
     * @param calibrationProcedureParameters    AlphasenseA4 calibration procedure parameters
     */
    public static AlphasenseA4CalibrationProcedure of(
            @NonNull SensorType sensorType,
            @NonNull AlphasenseA4CalibrationProcedureParameters calibrationProcedureParameters
    ) {
        return new AlphasenseA4CalibrationProcedure(sensorType, calibrationProcedureParameters);
    }

    @NonNull
    @Override
    public SensorType getSensorType() {
        return sensorType;
    }

    /**
     * Returns the very object given to of, such as the shared ELECTRONIC constant or a
     * sensitivity-type instance.
     */
    @NonNull
    @Override
    public AlphasenseA4CalibrationProcedureParameters getCalibrationProcedureParameters() {
        return calibrationProcedureParameters;
    }
}
