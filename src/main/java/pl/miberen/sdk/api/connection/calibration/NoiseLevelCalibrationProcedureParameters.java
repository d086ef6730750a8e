/*
 * Describes which reference noise level a noise sensor calibration targets. The two factories each
 * tag a numeric value with NOISE_LEVEL_1 or NOISE_LEVEL_2.
 */
package pl.miberen.sdk.api.connection.calibration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Class holds information about allowed calibration type
 */
public class NoiseLevelCalibrationProcedureParameters implements CalibrationProcedureParameters {

    @NonNull
    private final CalibrationType calibrationType;
    @Nullable
    private final Double optionalParameter;

    /**
     * Private so instances come only from the two factories, which always pass a boxed value, so
     * no instance here holds a null optional parameter.
     */
    private NoiseLevelCalibrationProcedureParameters(
            @NonNull CalibrationType calibrationType,
            @Nullable Double optionalParameter
    ) {
        this.calibrationType = calibrationType;
        this.optionalParameter = optionalParameter;
    }

    /**
     * E.g. ofNoiseLevel1Type(94.0) yields NOISE_LEVEL_1 holding 94.0.
     */
    public static NoiseLevelCalibrationProcedureParameters ofNoiseLevel1Type(double optionalParameter) {
        return new NoiseLevelCalibrationProcedureParameters(CalibrationType.NOISE_LEVEL_1, optionalParameter);
    }

    public static NoiseLevelCalibrationProcedureParameters ofNoiseLevel2Type(double optionalParameter) {
        return new NoiseLevelCalibrationProcedureParameters(CalibrationType.NOISE_LEVEL_2, optionalParameter);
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
        NOISE_LEVEL_1,
        NOISE_LEVEL_2,
    }
}
