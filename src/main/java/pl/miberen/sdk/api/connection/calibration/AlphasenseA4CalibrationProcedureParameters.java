/*
 * Describes which calibration an Alphasense A4 sensor should undergo. Electronic calibration uses
 * the shared ELECTRONIC constant. Sensor sensitivity calibration uses a factory that carries a
 * numeric value.
 */
package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Class holds information about allowed calibration type
 */
public class AlphasenseA4CalibrationProcedureParameters implements CalibrationProcedureParameters {
    /**
     * Shared, immutable instance with no value, so getOptionalParameter returns null for it.
     */
    public static final AlphasenseA4CalibrationProcedureParameters ELECTRONIC = new AlphasenseA4CalibrationProcedureParameters(CalibrationType.ELECTRONIC, null);

    @NonNull
    private final CalibrationType calibrationType;
    @Nullable
    private final Double optionalParameter;

    private AlphasenseA4CalibrationProcedureParameters(
            @NonNull CalibrationType calibrationType,
            @Nullable Double optionalParameter
    ) {
        this.calibrationType = calibrationType;
        this.optionalParameter = optionalParameter;
    }

    /**
     * The primitive argument is autoboxed, so instances from this factory never hold null; e.g.
     * ofSensorSensitivityType(2.5) yields SENSOR_SENSITIVITY with 2.5.
     */
    public static AlphasenseA4CalibrationProcedureParameters ofSensorSensitivityType(double optionalParameter) {
        return new AlphasenseA4CalibrationProcedureParameters(CalibrationType.SENSOR_SENSITIVITY, optionalParameter);
    }

    @NonNull
    public CalibrationType getCalibrationType() {
        return calibrationType;
    }

    @Nullable
    public Double getOptionalParameter() {
        return optionalParameter;
    }

    public enum CalibrationType {
        ELECTRONIC,
        SENSOR_SENSITIVITY,
    }
}
