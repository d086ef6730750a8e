package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.NonNull;

/**
 * Interface implemented by classes holding sensor calibration procedure info
 */
public interface CalibrationProcedure<CPP extends CalibrationProcedureParameters> {
    /**
     * The sensor the procedure applies to; implementations shown do not check it against the
     * parameter type.
     */
    @NonNull
    SensorType getSensorType();

    @NonNull
    CPP getCalibrationProcedureParameters();
}
